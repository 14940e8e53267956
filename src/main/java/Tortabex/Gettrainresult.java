package Tortabex;

import com.mathworks.toolbox.javabuilder.Disposable;
import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfDirectorySource;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;
import com.mathworks.toolbox.javabuilder.internal.MWComponentInstance;
import com.mathworks.toolbox.javabuilder.internal.MWFunctionSignature;
import com.mathworks.toolbox.javabuilder.internal.MWMCR;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * @Description:Gettrainresult类，通过MCR调用Bptrain组件中的MATLAB函数。
 *
 * 提供创建组件的方法:
 *
 * 	    1) 默认构造器，使用默认组件选项
 *
 * 	    2) 以CTF目录路径或组件选项为参数的构造器
 *
 */
public class Gettrainresult extends MWComponentInstance<Gettrainresult>
{
    /**
     * 本类所有实例的集合，用于统一释放
     */
    private static final Set<Disposable> sInstances = new HashSet<Disposable>();

    /**
     * BP_predict的函数签名：最多1个输出，最多2个输入。
     */
    private static final MWFunctionSignature sBP_predictSignature =
        new MWFunctionSignature(/* max outputs = */         1,
                                /* has varargout = */       false,
                                /* function name = */       "BP_predict",
                                /* max inputs = */          2,
                                /* has varargin = */        false);
    /**
     * BP_train的函数签名：最多1个输出，最多3个输入。
     */
    private static final MWFunctionSignature sBP_trainSignature =
        new MWFunctionSignature(/* max outputs = */         1,
                                /* has varargout = */       false,
                                /* function name = */       "BP_train",
                                /* max inputs = */          3,
                                /* has varargin = */        false);
    /**
     * Bppredict的函数签名：最多1个输出，最多1个输入。
     */
    private static final MWFunctionSignature sBppredictSignature =
        new MWFunctionSignature(/* max outputs = */         1,
                                /* has varargout = */       false,
                                /* function name = */       "Bppredict",
                                /* max inputs = */          1,
                                /* has varargin = */        false);

    /**
     * 构造一个新的实例，以访问组件提供的函数
     * @param mcr MCR用于方法调用调度
     * @exception MWException An error has occurred during the function call
     */
    private Gettrainresult(MWMCR mcr) throws MWException
    {
        super(mcr);
        // The class object is the single lock for sInstances, shared with dispose and
        // disposeAllInstances, because HashSet is not thread-safe.
        synchronized(Gettrainresult.class) {
            // The static set holds a strong reference, so an instance that is never disposed is
            // never garbage collected.
            sInstances.add(this);
        }
    }

    /**
     * 使用默认组件选项构造一个新的实例
     * @exception MWException An error has occurred during the function call
     */
    public Gettrainresult() throws MWException
    {
        this(TortabexMCRFactory.newInstance());
    }

    /**
     * Builds component options that extract to and load the CTF archive from the given directory.
     *
     * @param ctfRootStr Full path to the directory containing the .ctf file.
     * @return the component options
     */
    private static MWComponentOptions getPathToComponentOptions(String ctfRootStr)
    {
        // One directory serves as both the extract location and the archive source.
        return new MWComponentOptions(new MWCtfExtractLocation(ctfRootStr),
                                      new MWCtfDirectorySource(ctfRootStr));
    }
    /**
     * 使用指定的CTF目录构造一个新的实例
     * @param ctfRootStr Full path to the directory containing the .ctf file.
     * @exception MWException An error has occurred during the function call
     */
    public Gettrainresult(String ctfRootStr) throws MWException
    {
        this(TortabexMCRFactory.newInstance(getPathToComponentOptions(ctfRootStr)));
    }

    /**
     * 使用指定的组件选项构造一个新的实例
     * @param options MWComponentOptions - Deployable archive information
     * @exception MWException An error has occurred during the function call
     */
    public Gettrainresult(MWComponentOptions options) throws MWException
    {
        this(TortabexMCRFactory.newInstance(options));
    }

    /**
     * Frees native resources associated with this object
     */
    @Override
    public void dispose()
    {
        // The finally block removes the instance from sInstances even when super.dispose throws,
        // so a failed dispose is not retried by disposeAllInstances.
        try {
            super.dispose();
        } finally {
            synchronized(Gettrainresult.class) {
                sInstances.remove(this);
            }
        }
    }

    /** 
     * 命令行入口，以命令行参数运行BP_predict
     * @param args String arguments from the command line
     *
     */
    public static void main(String[] args)
    {
        MWMCR mcr = null;

        try {
            mcr = TortabexMCRFactory.newInstance();
            // The command-line strings become the inputs of BP_predict, checked against its
            // signature of one output and at most two inputs.
            mcr.runMain( sBP_predictSignature, args);
            mcr.dispose();
        } 
        catch (Throwable t) {
            // Every failure, Errors included, is only printed, and main then returns normally.
            t.printStackTrace();
        }
    }

    /**
     * Frees native resources associated with all instances of this class
     */
    public static void disposeAllInstances() 
    {
        synchronized(Gettrainresult.class) {
            // dispose() removes the instance from sInstances, so iterate over a copy
            for(Disposable x : new ArrayList<Disposable>(sInstances)) {
                // Each dispose takes the same class lock again; Java locks are reentrant, so this
                // does not deadlock.
                x.dispose();
            }
            // Reached only if every dispose returned; an exception stops the loop and leaves later
            // instances undisposed and registered.
            sInstances.clear();
        }
    }
    

    /**
     * 调用BP_predict，并返回相应的返回值。
     *
     * @param nargout Number of outputs to return.
     * @param rhs The inputs to the M function.
     * @return Array of outputs to the M function.
     * @exception MWException An error has occurred during the function call
     */
    public Object[] BP_predict(int nargout, Object... rhs) throws MWException
    {
        // nargout sets how many outputs are requested. Zero gives an empty array, and a negative
        // value throws NegativeArraySizeException.
        Object[] lhs = new Object[nargout];
        // Arrays.asList is a write-through view, so invoke fills lhs itself. Only this overload
        // passes rhs through getRhsCompat; the List and array forms hand their inputs over as
        // given.
        fMCR.invoke(Arrays.asList(lhs), 
                    MWMCR.getRhsCompat(rhs, sBP_predictSignature),
                    sBP_predictSignature);
        return lhs;
    }


    /**
     * 调用BP_predict，输出写入lhs。
     *
     * @param lhs List in which to return outputs.
     * @param rhs The inputs to the M function.
     * @exception MWException An error has occurred during the function call
     */
    public void BP_predict(List lhs, List rhs) throws MWException
    {
        fMCR.invoke(lhs, rhs, sBP_predictSignature);
    }

    /**
     * 调用BP_predict，输出写入lhs。
     *
     * @param lhs Array in which to return outputs.
     * @param rhs The inputs to the M function.
     * @exception MWException An error has occurred during the function call
     */
    public void BP_predict(Object[] lhs, Object[] rhs) throws MWException
    {
        fMCR.invoke(Arrays.asList(lhs), 
                    Arrays.asList(rhs),  
                    sBP_predictSignature);
    }

    /**
     * 调用BP_train，并返回相应的返回值。
     *
     * @param nargout Number of outputs to return.
     * @param rhs The inputs to the M function.
     * @return Array of outputs to the M function.
     * @exception MWException An error has occurred during the function call
     */
    public Object[] BP_train(int nargout, Object... rhs) throws MWException
    {
        // Same pattern as BP_predict, but the signature allows up to three inputs.
        Object[] lhs = new Object[nargout];
        fMCR.invoke(Arrays.asList(lhs), 
                    MWMCR.getRhsCompat(rhs, sBP_trainSignature),
                    sBP_trainSignature);
        return lhs;
    }


    /**
     * 调用BP_train，输出写入lhs。
     *
     * @param lhs List in which to return outputs.
     * @param rhs The inputs to the M function.
     * @exception MWException An error has occurred during the function call
     */
    public void BP_train(List lhs, List rhs) throws MWException
    {
        fMCR.invoke(lhs, rhs, sBP_trainSignature);
    }

    /**
     * 调用BP_train，输出写入lhs。
     *
     * @param lhs Array in which to return outputs.
     * @param rhs The inputs to the M function.
     * @exception MWException An error has occurred during the function call
     */
    public void BP_train(Object[] lhs, Object[] rhs) throws MWException
    {
        // Outputs land in the caller's lhs array through the asList view, so it must be sized for
        // them.
        fMCR.invoke(Arrays.asList(lhs), 
                    Arrays.asList(rhs),  
                    sBP_trainSignature);
    }

    /**
     * 调用Bppredict，并返回相应的返回值。
     *
     * @param nargout Number of outputs to return.
     * @param rhs The inputs to the M function.
     * @return Array of outputs to the M function.
     * @exception MWException An error has occurred during the function call
     */
    public Object[] Bppredict(int nargout, Object... rhs) throws MWException
    {
        // Same pattern as BP_predict, with at most one input.
        Object[] lhs = new Object[nargout];
        fMCR.invoke(Arrays.asList(lhs), 
                    MWMCR.getRhsCompat(rhs, sBppredictSignature),
                    sBppredictSignature);
        return lhs;
    }


    /**
     * 调用Bppredict，输出写入lhs。
     *
     * @param lhs List in which to return outputs.
     * @param rhs The inputs to the M function.
     * @exception MWException An error has occurred during the function call
     */
    public void Bppredict(List lhs, List rhs) throws MWException
    {
        fMCR.invoke(lhs, rhs, sBppredictSignature);
    }

    /**
     * 调用Bppredict，输出写入lhs。
     *
     * @param lhs Array in which to return outputs.
     * @param rhs The inputs to the M function.
     * @exception MWException An error has occurred during the function call
     */
    public void Bppredict(Object[] lhs, Object[] rhs) throws MWException
    {
        fMCR.invoke(Arrays.asList(lhs), 
                    Arrays.asList(rhs),  
                    sBppredictSignature);
    }

    }
