/* Stand-in for javabuilder.jar and the MATLAB Runtime (see README): where a component's archive is read from. */
package com.mathworks.toolbox.javabuilder;

import java.io.IOException;
import java.io.InputStream;

public interface MWCtfSource
{
    InputStream open(String archiveName) throws IOException;
}
