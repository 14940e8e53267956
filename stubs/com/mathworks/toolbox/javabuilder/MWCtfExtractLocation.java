/* Stand-in for javabuilder.jar and the MATLAB Runtime (see README): the folder a component's archive is extracted to. */
package com.mathworks.toolbox.javabuilder;

import java.io.File;

public class MWCtfExtractLocation
{
    /** A folder under java.io.tmpdir named by the component id. */
    public static final MWCtfExtractLocation EXTRACT_TO_CACHE = new MWCtfExtractLocation(null);

    private final String fFolder;

    public MWCtfExtractLocation(String folder)
    {
        fFolder = folder;
    }

    public File getFolder(String componentId)
    {
        return fFolder != null ? new File(fFolder) : new File(System.getProperty("java.io.tmpdir"), componentId);
    }
}
