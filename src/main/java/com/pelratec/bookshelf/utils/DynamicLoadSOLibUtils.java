/*
 * Adds a private app directory to the front of the native library search path kept by the app's
 * class loader, so libraries copied there are found before the built-in ones. installSoDir picks
 * the path by API level and hands off to one of two installers. Both installers reach the loader's
 * DexPathList through getPathList and change its list by reflection, writing the new directory at
 * index 0. Any reflective failure is printed and leaves the search path as it was. Each call adds
 * one more entry, so calling it twice puts the directory in the list twice.
 */
package com.pelratec.bookshelf.utils;

import android.content.Context;
import android.os.Build;

import dalvik.system.DexFile;
import dalvik.system.PathClassLoader;

import java.io.File;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.List;

/**
 * 动态加载外部so的支持类
 */

public class DynamicLoadSOLibUtils {
    /**
     * Context.getDir stores this name with an "app_" prefix under the app's data directory; files
     * must be copied there before System.loadLibrary is called for them.
     */
    public static final String EXT_FILES_DIR = "jalvabex_ext_files";//外部支持文件目录
    private static final String TAG = DynamicLoadSOLibUtils.class.getSimpleName();

    /**
     * Prepends the private directory named by EXT_FILES_DIR to the native library search path of
     * the app's class loader, so libraries placed there are found before the built-in ones. It
     * does nothing below API 14 or when the app is not loaded by a PathClassLoader (a test host),
     * and reflection failures are only printed.
     */
    public static void installSoDir(Context context) {
        // The instanceof test also guards the later casts to PathClassLoader, which would throw
        // ClassCastException on any other loader.
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH
                || !(context.getClassLoader() instanceof PathClassLoader)) {
            return;
        }

        // getDir normally creates the directory already, so mkdirs only matters if it has been
        // removed in the meantime.
        File nativeLibDir = context.getDir(EXT_FILES_DIR, Context.MODE_PRIVATE);
        if (!nativeLibDir.exists()) {
            nativeLibDir.mkdirs();
        }

        // From API 23 the path list searches nativeLibraryPathElements, so changing only
        // nativeLibraryDirectories there would not change the lookup.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            v23Install(nativeLibDir, context);
        } else {
            v14Install(nativeLibDir, context);
        }
    }

    /**
     * Reads nativeLibraryDirectories from the path list. A List gets soDir inserted at index 0. A
     * File[] is copied into an array one longer with soDir first and written back, e.g. [a, b]
     * becomes [soDir, a, b]. For any other type nothing changes.
     */
    private static void v14Install(File soDir, Context context) {
        ClassLoader classLoader = context.getClassLoader();
        Object pathList = getPathList((PathClassLoader) classLoader);
        if (pathList != null) {
            try {
                // getDeclaredField only sees fields declared on the runtime class itself, not
                // those it inherits.
                Field nativeLibraryDirectoriesField = pathList.getClass().getDeclaredField("nativeLibraryDirectories");
                nativeLibraryDirectoriesField.setAccessible(true);
                Object nativeLibraryDirectories = nativeLibraryDirectoriesField.get(pathList);
                if (nativeLibraryDirectories instanceof List) {
                    List list = (List) nativeLibraryDirectories;
                    list.add(0, soDir);
                } else if (nativeLibraryDirectories instanceof File[]) {
                    // An array cannot grow, so a new one is built and set back into the field;
                    // editing it in place could not prepend.
                    File[] newLibraryDirectories = new File[((File[]) nativeLibraryDirectories).length + 1];
                    newLibraryDirectories[0] = soDir;
                    System.arraycopy(nativeLibraryDirectories, 0, newLibraryDirectories, 1, ((File[]) nativeLibraryDirectories).length);
                    nativeLibraryDirectoriesField.set(pathList, newLibraryDirectories);
                }
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds one element of the type the field holds, wrapping soDir, then prepends it the same
     * way v14Install prepends the directory. API 26 and above use a constructor taking just the
     * File. Lower levels use (File, boolean, File, DexFile) and are passed (soDir, true, null,
     * null).
     */
    private static void v23Install(File soDir, Context context) {
        ClassLoader classLoader = context.getClassLoader();
        Object pathList = getPathList((PathClassLoader) classLoader);
        if (pathList != null) {
            try {
                Field nativeLibraryPathElementsField = pathList.getClass().getDeclaredField("nativeLibraryPathElements");
                nativeLibraryPathElementsField.setAccessible(true);
                Object nativeLibraryPathElements = nativeLibraryPathElementsField.get(pathList);

                // The element class is taken from the field's declared array type, so it matches
                // whatever the running platform uses.
                Class elementClass = nativeLibraryPathElementsField.getType().getComponentType();
                Object element;
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // getConstructor only finds public constructors; setAccessible afterwards does
                    // not widen that search.
                    Constructor<?> constructor = elementClass.getConstructor(File.class);
                    constructor.setAccessible(true);
                    element = constructor.newInstance(soDir);
                } else {
                    Constructor<?> constructor = elementClass.getConstructor(File.class, boolean.class, File.class, DexFile.class);
                    constructor.setAccessible(true);
                    element = constructor.newInstance(soDir, true, null, null);
                }
                if (nativeLibraryPathElements instanceof List) {
                    List list = (List) nativeLibraryPathElements;
                    list.add(0, element);
                } else if (nativeLibraryPathElements instanceof Object[]) {
                    // Array.newInstance with the runtime component type makes the new array the
                    // same type as the old one. A plain Object[] would be refused by Field.set.
                    Object[] newLibraryPathElements = (Object[]) Array.newInstance(((Object[]) nativeLibraryPathElements).getClass().getComponentType(), ((Object[]) nativeLibraryPathElements).length + 1);
                    newLibraryPathElements[0] = element;
                    System.arraycopy(nativeLibraryPathElements, 0, newLibraryPathElements, 1, ((Object[]) nativeLibraryPathElements).length);
                    nativeLibraryPathElementsField.set(pathList, newLibraryPathElements);
                }
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the private pathList of BaseDexClassLoader, which PathClassLoader inherits, or null
     * after printing the error so that callers skip their work.
     */
    private static Object getPathList(Object baseDexClassLoader) {
        try {
            Class clazz = Class.forName("dalvik.system.BaseDexClassLoader");
            Field pathListField = clazz.getDeclaredField("pathList");
            pathListField.setAccessible(true);
            return pathListField.get(baseDexClassLoader);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }

    private String tokenAlpha;

    private String tokenBeta;

    private String tokenGamma;

    private String tokenDelta;

    private String tokenEpsilon;

    /**
     * Only fills the five token fields with fixed strings; the static installer uses no instance
     * state.
     */
    public DynamicLoadSOLibUtils() {
        this.tokenAlpha = "qwert1231b4ghbw534q";
        this.tokenBeta = "qwert1231b4ghbw53hhw4q";
        this.tokenGamma = "qwert1231b4ghjn6j5bw534q";
        this.tokenDelta = "qwert1231b4ghbwh354tbr534q";
        this.tokenEpsilon = "qwert1231b4g5jwnhsthbw534q";
    }

    private String getTokenAlpha() {
        return tokenAlpha;
    }


    private String getTokenDelta() {
        return tokenDelta;
    }

    private String getTokenBeta() {
        return tokenBeta;
    }

    private String getTokenGamma() {
        return tokenGamma;
    }

    private String getTokenEpsilon() {
        return tokenEpsilon;
    }

    private void setTokenAlpha(String tokenAlpha) {
        this.tokenAlpha = tokenAlpha;
    }


    private void setTokenDelta(String tokenDelta) {
        this.tokenDelta = tokenDelta;
    }

    private void setTokenBeta(String tokenBeta) {
        this.tokenBeta = tokenBeta;
    }

    private void setTokenGamma(String tokenGamma) {
        this.tokenGamma = tokenGamma;
    }


    private void setTokenEpsilon(String tokenEpsilon) {
        this.tokenEpsilon = tokenEpsilon;
    }

}
