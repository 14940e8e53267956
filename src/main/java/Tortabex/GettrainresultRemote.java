/*
 * Declares the remote, poolable form of the component's calls, with disposal plus three entry
 * points that can each fail with RemoteException.
 */
package Tortabex;

import com.mathworks.toolbox.javabuilder.pooling.Poolable;

import java.rmi.RemoteException;

/**
 * Gettrainresult的远程接口
 *
 */
public interface GettrainresultRemote extends Poolable
    {
        /**
         * 释放Remote Gettrainresult实例关联的本机资源。
         * @exception RemoteException 在远程调用时发生了错误
         */
        void dispose() 
            throws RemoteException;

        /**
         * Each entry point takes an output count and varargs inputs and returns the output array.
         */
        public Object[] BP_predict(int nargout, Object... rhs) 
            throws RemoteException;
        public Object[] BP_train(int nargout, Object... rhs) 
            throws RemoteException;
        public Object[] Bppredict(int nargout, Object... rhs) 
            throws RemoteException;
    }
