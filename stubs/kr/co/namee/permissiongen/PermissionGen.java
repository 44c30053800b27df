// Stand-in for PermissionGen (kr.co.namee.permissiongen.PermissionGen): runtime permission requests routed to annotated methods.
package kr.co.namee.permissiongen;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import java.lang.annotation.Annotation;
import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 用法：PermissionGen.with(this).addRequestCode(n).permissions(...).request()，
 * 结果经 onRequestPermissionsResult 分发到 @PermissionSuccess / @PermissionFail(requestCode = n) 方法。
 * Fragment 发起的请求经它的 Activity 申请（宿主 Activity 不一定把结果转给 Fragment），
 * 并记住 请求码 → 发起者，Activity 收到结果时再转给该 Fragment。
 */
public class PermissionGen {

    /** 请求码 → 最近一次发起该请求的对象（Activity 或 Fragment） */
    private static final Map<Integer, WeakReference<Object>> PENDING = new HashMap<>();

    private final Object object;
    private int requestCode;
    private String[] permissions = new String[0];

    private PermissionGen(Object object) {
        this.object = object;
    }

    public static PermissionGen with(Activity activity) {
        return new PermissionGen(activity);
    }

    public static PermissionGen with(Fragment fragment) {
        return new PermissionGen(fragment);
    }

    public PermissionGen addRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public PermissionGen permissions(String... permissions) {
        this.permissions = permissions == null ? new String[0] : permissions;
        return this;
    }

    public void request() {
        Activity activity = getActivity(object);
        if (activity == null) {
            return;
        }
        List<String> denied = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String p : permissions) {
                if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) {
                    denied.add(p);
                }
            }
        }
        if (denied.isEmpty()) {
            invoke(object, PermissionSuccess.class, requestCode);
            return;
        }
        synchronized (PENDING) {
            PENDING.put(requestCode, new WeakReference<>(object));
        }
        ActivityCompat.requestPermissions(activity, denied.toArray(new String[denied.size()]), requestCode);
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions,
                                                  int[] grantResults) {
        Object target = activity;
        synchronized (PENDING) {
            WeakReference<Object> ref = PENDING.get(requestCode);
            Object pending = ref == null ? null : ref.get();
            if (pending instanceof Fragment && ((Fragment) pending).getActivity() == activity) {
                target = pending;
            }
            PENDING.remove(requestCode);
        }
        dispatch(target, requestCode, grantResults);
    }

    public static void onRequestPermissionsResult(Fragment fragment, int requestCode, String[] permissions,
                                                  int[] grantResults) {
        synchronized (PENDING) {
            PENDING.remove(requestCode);
        }
        dispatch(fragment, requestCode, grantResults);
    }

    private static void dispatch(Object target, int requestCode, int[] grantResults) {
        // A null or empty grantResults, which Android delivers when the permission dialog is
        // interrupted, runs the @PermissionFail method in this stub, whereas the library only
        // counts the entries that are not granted and so runs the @PermissionSuccess method when
        // there are none.
        boolean granted = grantResults != null && grantResults.length > 0;
        if (granted) {
            for (int r : grantResults) {
                if (r != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    break;
                }
            }
        }
        invoke(target, granted ? PermissionSuccess.class : PermissionFail.class, requestCode);
    }

    private static Activity getActivity(Object object) {
        if (object instanceof Activity) {
            return (Activity) object;
        }
        if (object instanceof Fragment) {
            return ((Fragment) object).getActivity();
        }
        return null;
    }

    /** 在 target 及其父类中找带该注解且请求码相同的无参方法并调用 */
    private static void invoke(Object target, Class<? extends Annotation> annotation, int requestCode) {
        if (target == null) {
            return;
        }
        for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                Annotation a = m.getAnnotation(annotation);
                if (a == null || m.getParameterTypes().length != 0) {
                    continue;
                }
                int code = a instanceof PermissionSuccess ? ((PermissionSuccess) a).requestCode()
                        : ((PermissionFail) a).requestCode();
                if (code != requestCode) {
                    continue;
                }
                try {
                    m.setAccessible(true);
                    m.invoke(target);
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                } catch (InvocationTargetException e) {
                    Throwable cause = e.getCause();
                    if (cause instanceof RuntimeException) {
                        throw (RuntimeException) cause;
                    }
                    if (cause instanceof Error) {
                        throw (Error) cause;
                    }
                    throw new RuntimeException(cause);
                }
                return;
            }
        }
    }
}
