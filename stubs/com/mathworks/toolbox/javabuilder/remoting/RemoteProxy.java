/* Stand-in for javabuilder.jar and the MATLAB Runtime (see README): exports a component for RMI. */
package com.mathworks.toolbox.javabuilder.remoting;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

public class RemoteProxy
{
    /**
     * Exports, on any free port, a proxy that implements remoteInterface by calling impl's public
     * method of the same name and parameter types; a failure arrives as a RemoteException that
     * carries it.
     */
    public static <T extends Remote> T newProxyFor(Object impl, Class<T> remoteInterface) throws RemoteException
    {
        InvocationHandler handler = (proxy, method, args) -> {
            try {
                return impl.getClass().getMethod(method.getName(), method.getParameterTypes()).invoke(impl, args);
            } catch (Exception e) {
                Throwable failure = e instanceof InvocationTargetException ? e.getCause() : e;
                throw new RemoteException(failure.getMessage(), failure);
            }
        };
        Object proxy = Proxy.newProxyInstance(remoteInterface.getClassLoader(), new Class<?>[] {remoteInterface}, handler);
        return remoteInterface.cast(UnicastRemoteObject.exportObject((Remote) proxy, 0));
    }
}
