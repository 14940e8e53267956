/* Stand-in for javabuilder.jar and the MATLAB Runtime (see README): the type of a component's remote interface. */
package com.mathworks.toolbox.javabuilder.pooling;

public interface Poolable extends java.rmi.Remote
{
}
