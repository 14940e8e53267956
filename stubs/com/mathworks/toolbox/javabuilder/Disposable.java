/* Stand-in for javabuilder.jar and the MATLAB Runtime (see README): an object whose runtime can be freed. */
package com.mathworks.toolbox.javabuilder;

public interface Disposable
{
    void dispose();
}
