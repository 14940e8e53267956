/*
 * Creates MCR instances for the Tortabex component and fills in the class-loader CTF source when
 * the caller's options lack one. Both entry points end in the same MWMCR.newInstance call with a
 * fixed component name, id and int array. The no-argument form passes the static defaults, which
 * extract to the cache.
 */
package Tortabex;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfClassLoaderSource;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;
import com.mathworks.toolbox.javabuilder.internal.MWMCR;

/**
 * @Description:Bptrain组件对应的MCR工厂
 *
 */

public class TortabexMCRFactory
{
  /**
   * Private constructor, so the class offers only static methods.
   */
  private TortabexMCRFactory()
  {
  }

    private static final String sComponentId = "Bptrain_3E314EEE973A57F46E55FE90B9B53A13";


    private static final String sComponentName = "Tortabex";

    //组件选项：ctfclassloadersource, extractlocation:cache
    private static final MWComponentOptions sDefaultComponentOptions =
        new MWComponentOptions(new Object[] {MWCtfExtractLocation.EXTRACT_TO_CACHE,
                                             new MWCtfClassLoaderSource(TortabexMCRFactory.class)});

    /**
     * 按给定的组件选项创建MCR实例。
     * 若选项中未设置CtfSource，则复制选项并使用默认的CtfSource。
     *
     * @param componentOptions 组件选项
     * @return 实例化<i>MWMCR</i>
     * @throws com.mathworks.toolbox.javabuilder.MWException
     */
    public static MWMCR newInstance(MWComponentOptions componentOptions) throws MWException
    {
        MWComponentOptions newOptions = null;

        // When no CTF source was given, a copy of the caller's options gets the default
        // class-loader source, so the caller's object stays unchanged.
        if (null == componentOptions.getCtfSource())
            {
                    newOptions = new MWComponentOptions(componentOptions);

                    newOptions.setCtfSource(sDefaultComponentOptions.getCtfSource());

            }
        else
            {
                    // A caller-supplied source, such as the directory source built by
                    // Gettrainresult's String constructor, is used as is.
                    newOptions = componentOptions;
            }
        return MWMCR.newInstance( newOptions, TortabexMCRFactory.class, sComponentName,
                               sComponentId, new int[]{8,4,0} );
    }

    /**
     * 使用默认组件选项初始化组件:
     *
     * CTFSource = 由本类的类加载器提供
     * ExtractLocation = 提取到缓存
     * <p>
     * 调用者必须释放它初始化的MWMCR。
     *
     * @return 实例化组件MWMCR
     * @throws com.mathworks.toolbox.javabuilder.MWException
     */
    public static MWMCR newInstance() throws MWException
    {
        return newInstance(sDefaultComponentOptions);
    }
}
