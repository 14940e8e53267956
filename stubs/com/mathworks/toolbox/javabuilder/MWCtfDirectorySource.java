/* Stand-in for javabuilder.jar and the MATLAB Runtime (see README): the archive is a file in a folder. */
package com.mathworks.toolbox.javabuilder;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class MWCtfDirectorySource implements MWCtfSource
{
    private final String fFolder;

    public MWCtfDirectorySource(String folder)
    {
        fFolder = folder;
    }

    public InputStream open(String archiveName) throws IOException
    {
        return new FileInputStream(new File(fFolder, archiveName));
    }
}
