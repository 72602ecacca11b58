/*
 * Discovers each ad SDK listed as a public field of SDKManifest, creates its global initializer by
 * reflection, and builds a per-SDK table from ad type codes to ad implementation classes, all
 * once, in the static block. initAllSdk then initializes every discovered SDK, taking each appId
 * from AggregateDBMemoryCache, so that cache should be loaded first. createThirdAd uses the same
 * two tables to find an initialized SDK whose key prefixes the ad's adSdk and to build the
 * matching BaseThirdAd through its four-argument constructor. Both tables are written only during
 * class loading and are read-only afterwards.
 */
package com.quadalio.core.api;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.ViewGroup;

import com.quadalio.common.annotation.SDKRegister;
import com.quadalio.common.annotation.ThirdRegister;
import com.quadalio.common.annotation.ThirdType;
import com.quadalio.common.base.BaseADInitializer;
import com.quadalio.common.base.BaseThirdAd;
import com.quadalio.common.base.BaseThirdManifest;
import com.quadalio.common.constant.SDKManifest;
import com.quadalio.common.data.AdEntity;
import com.quadalio.common.listener.IThirdAdListener;
import com.quadalio.common.utils.LogUtils;
import com.quadalio.core.database.AggregateDBMemoryCache;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * SDK接入管理类
 */
public class ThirdSdkManager {
    public static final String TAG = "AggregateAD";

    /**
     * SDK key -> (type code -> ad class); an SDK whose initializer failed to load or exposes no
     * manifest has no entry here.
     */
    private static final Map<String, Map<Integer, Class<? extends BaseThirdAd>>> thirdMap = new HashMap<>();

    /**
     * Entry view of the key -> initializer map built below; the backing HashMap is local to the
     * static block, so its iteration order is unspecified and fixed for the process.
     */
    private static final Set<Map.Entry<String, BaseADInitializer>> initializerSet;

    static {
        Map<String, BaseADInitializer> map = new HashMap<>();


        //遍历容器类中所有的SDKKey
        Field[] fields = SDKManifest.class.getFields();
        // Every public field of SDKManifest is read as a static String key; only fields carrying
        // @SDKRegister produce an SDK.
        for (Field field : fields) {
            if (field != null) {
                String sdkKey;
                try {
                    //获取属性值sdkKey
                    sdkKey = (String) field.get(null);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                    // A field that cannot be read is skipped, and the remaining SDKs are still
                    // registered.
                    continue;
                }

                //反射获取注解@SDKRegister
                SDKRegister sdkRegister = field.getAnnotation(SDKRegister.class);
                if (sdkRegister != null) {

                    //得到SDK中,全局初始化类
                    BaseADInitializer init = null;
                    try {
                        // newInstance needs an accessible no-argument constructor; any Throwable
                        // here, including a missing class, leaves init null so that SDK is
                        // silently left out of both tables.
                        init = (BaseADInitializer) Class.forName(sdkRegister.initializer()).newInstance();
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }

                    if (init != null) {
                        //存放SDK与对应的全局初始化类
                        map.put(sdkKey, init);

                        //得到SDK的清单类
                        Class<?> manifest = init.getManifest();
                        // An object manifest takes priority; the field-based manifest class is
                        // consulted only when getThirdManifest returns null.
                        BaseThirdManifest thirdManifest = init.getThirdManifest();

                        if (thirdManifest != null) {
                            Class<?> thirdManifestClass = thirdManifest.getClass();

                            //得到所有公共方法
                            Method[] methods = thirdManifestClass.getMethods();
                            // getMethods also returns inherited public methods, so annotated
                            // methods from a superclass count too; a later method with the same
                            // @ThirdType value overwrites an earlier one.
                            Map<Integer, Class<? extends BaseThirdAd>> adClassByType = new HashMap<>();

                            //遍历所有方法
                            for (Method method : methods) {

                                //获得方法上的注解ThirdType
                                ThirdType third = method.getAnnotation(ThirdType.class);

                                if (third != null) {
                                    // Each annotated method is called with no arguments and its
                                    // result is cast to an ad class; a null result simply adds no
                                    // entry for that type.
                                    try {
                                        //调用方法,得到该类型对应的广告实现类
                                        Object o = method.invoke(thirdManifest);

                                        //方法返回非空,都存入adClassByType
                                        if (o != null) {
                                            //键：third.value() , 值：广告实现类
                                            adClassByType.put(third.value(), (Class<? extends BaseThirdAd>) o);
                                        }
                                    } catch (IllegalAccessException e) {
                                        e.printStackTrace();
                                    } catch (InvocationTargetException e) {
                                        e.printStackTrace();
                                    }
                                }

                            }

                            //存入该SDK的类型映射
                            thirdMap.put(sdkKey, adClassByType);
                        } else if (manifest != null) {
                            //获取类型值与广告实现类对应集合
                            Field declaredFields[] = manifest.getFields();
                            // Fallback path: each public field annotated with @ThirdRegister is
                            // read statically, and its Integer value becomes the key for the class
                            // named in the annotation.
                            Map<Integer, Class<? extends BaseThirdAd>> adClassByType = new HashMap<>();

                            //遍历所有属性
                            for (Field declaredField : declaredFields) {
                                ThirdRegister register = declaredField.getAnnotation(ThirdRegister.class);
                                if (register != null) {
                                    // If two fields hold the same integer, the one visited later
                                    // replaces the earlier mapping.
                                    try {
                                        //属性值作为键
                                        Object o = declaredField.get(null);
                                        //键：属性值 , 值：注解指定的广告实现类
                                        adClassByType.put(((Integer) o), register.value());
                                    } catch (IllegalAccessException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }

                            //存入该SDK的类型映射
                            thirdMap.put(sdkKey, adClassByType);
                        }
                    }
                }
            }
        }

        initializerSet = map.entrySet();
    }


    /**
     * 初始化所有接入的sdk
     */
    public static synchronized void initAllSdk(Application app, Config config) {
        // Each SDK is initialized in its own try, so one failing SDK is reported to the crash
        // listener and the loop continues with the rest.
        for (Map.Entry<String, BaseADInitializer> entry : initializerSet) {
            try {
                //根据SDKKey从缓存的广告序列中获取appId
                String appId = AggregateDBMemoryCache.getAppIdBySdkType(entry.getKey());

                initThirdSdk(app, entry.getValue(), appId, config);
            } catch (Throwable e) {
                e.printStackTrace();

                if (config.getCrashListener() != null)
                    config.getCrashListener().uploadException(e);
            }
        }

    }


    /**
     * 初始化单个接入的sdk
     *
     * @param context     上下文
     * @param initializer SDK全局初始化器
     * @param appId       应用id
     */
    private static void initThirdSdk(Context context, BaseADInitializer initializer, String appId, Config config) {
        // Already-initialized SDKs are skipped, which makes repeated initAllSdk calls initialize
        // only the ones still pending.
        if (initializer != null && !initializer.isInited()) {
            LogUtils.i(TAG, "##############################################################");
            LogUtils.i(TAG, "#正在初始化SDK：" + initializer.getName());
            LogUtils.i(TAG, "#说明：" + initializer.getDesc());
            LogUtils.i(TAG, "#版本：" + initializer.getVersion());
            long time = System.currentTimeMillis();
            try {
                //初始化SDK
                initializer.getBundle().putBoolean("notPersonalizedAd", config.isNotPersonalizedAd());
                initializer.init(context, appId, config.isDebug());
            } catch (Throwable e) {
                e.printStackTrace();

                if (config.getCrashListener() != null)
                    config.getCrashListener().uploadException(e);

                LogUtils.e(TAG, "异常：" + e.getMessage());
            }
            // Elapsed time is logged whether init succeeded or threw.
            LogUtils.i(TAG, "#初始化耗时：" + (System.currentTimeMillis() - time) + "毫秒");
            LogUtils.i(TAG, "##############################################################");
        }
    }


    /**
     * 创建上层BaseThirdAd类
     *
     * @param activity  上下文
     * @param container 父类容器
     * @param adEntity  广告数据
     * @param listener  回调接口
     * @return 广告管理类
     */
    public static BaseThirdAd createThirdAd(Activity activity, ViewGroup container, AdEntity adEntity, IThirdAdListener listener) {
        // The first SDK whose key is a prefix of adEntity.adSdk, is initialized, and yields a
        // class wins; since the set's order is unspecified, overlapping key prefixes make the
        // choice depend on hash order.
        for (Map.Entry<String, BaseADInitializer> entry : initializerSet) {
            BaseADInitializer baseADInitializer = entry.getValue();
            //判断sdkType是否匹配,并且初始化好
            if (adEntity.adSdk.startsWith(entry.getKey()) && baseADInitializer != null && baseADInitializer.isInited()) {
                //thirdMap的键：SDK标识, 值：类型与广告实现类的映射
                Map<Integer, Class<? extends BaseThirdAd>> map = thirdMap.get(entry.getKey());
                if (map != null) {
                    //优先按渲染类型(+100)查找,找不到再按广告类型查找
                    Class<? extends BaseThirdAd> clazz = map.get(adEntity.renderType + 100);
                    if (clazz == null)
                        clazz = map.get(adEntity.adType);
                    if (clazz != null) {
                        Constructor<? extends BaseThirdAd> constructor = null;
                        try {
                            // getConstructor finds only a public constructor with exactly these
                            // four parameter types; without one the candidate is dropped and the
                            // loop moves on.
                            constructor = clazz.getConstructor(Activity.class, ViewGroup.class, AdEntity.class, IThirdAdListener.class);
                        } catch (NoSuchMethodException e) {
                            e.printStackTrace();
                        }
                        if (constructor != null) {
                            try {

                                return constructor.newInstance(activity, container, adEntity, listener);

                            } catch (IllegalAccessException e) {

                                e.printStackTrace();
                            } catch (InstantiationException e) {

                                e.printStackTrace();
                            } catch (InvocationTargetException e) {

                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }

        // Reached when no SDK matched, none was initialized, or construction failed; callers must
        // handle null.
        return null;
    }

}
