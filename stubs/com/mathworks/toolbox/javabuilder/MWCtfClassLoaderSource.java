/* Stand-in for javabuilder.jar and the MATLAB Runtime (see README): the archive is a resource beside a class. */
package com.mathworks.toolbox.javabuilder;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class MWCtfClassLoaderSource implements MWCtfSource
{
    private final Class<?> fClass;

    public MWCtfClassLoaderSource(Class<?> c)
    {
        fClass = c;
    }

    public InputStream open(String archiveName) throws IOException
    {
        InputStream in = fClass.getResourceAsStream(archiveName);
        if (in == null)
            throw new FileNotFoundException(archiveName + " beside " + fClass.getName());
        return in;
    }
}
