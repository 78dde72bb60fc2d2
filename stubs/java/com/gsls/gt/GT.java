/* Stand-in for the framework com.gsls.gt (GT), written for this app from its callers. */
package com.gsls.gt;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alibaba.fastjson.JSON;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

/**
 * Small app framework: annotated activities, fragments, dialogs and adapters, an event bus, a
 * shared-preferences wrapper, toasts and logging.
 */
public class GT {
    private static final String TAG = "GT";

    /**
     * Application context for toasts, taken from the first context GT sees (the preferences
     * wrapper built in Application.onCreate, or an activity).
     */
    private static Context context;

    private static void keep(Context c) {
        if (context == null) {
            context = c.getApplicationContext() != null ? c.getApplicationContext() : c;
        }
    }

    //============================== toast and log ==============================

    public static void toast(String msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    /**
     * Toast kept about timeMs long: the long toast above 2 s, the short one otherwise.
     */
    public static void toast_time(String msg, long timeMs) {
        show(msg, timeMs > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
    }

    private static void show(String msg, int duration) {
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, msg, duration).show();
        } else {
            Thread.getUiThread().post(() -> Toast.makeText(context, msg, duration).show());
        }
    }

    public static void log(Object msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void log(Object title, Object msg) {
        Log.i(TAG, title + ": " + msg);
    }

    public static void logs(Object msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void err(Object msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void errs(Object msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    //============================== annotations ==============================

    public static class Annotations {
        /** Layout of an activity. */
        @Retention(RetentionPolicy.RUNTIME)
        @Target(ElementType.TYPE)
        public @interface GT_AnnotationActivity {
            int value();
        }

        /** Layout of a fragment. */
        @Retention(RetentionPolicy.RUNTIME)
        @Target(ElementType.TYPE)
        public @interface GT_AnnotationFragment {
            int value();
        }

        /** Layout of a dialog fragment. */
        @Retention(RetentionPolicy.RUNTIME)
        @Target(ElementType.TYPE)
        public @interface GT_AnnotationDialogFragment {
            int value();
        }

        /** Layout of one adapter item. */
        @Retention(RetentionPolicy.RUNTIME)
        @Target(ElementType.TYPE)
        public @interface GT_AnnotationAdapter {
            int value();
        }

        /** Layout of a popup window. */
        @Retention(RetentionPolicy.RUNTIME)
        @Target(ElementType.TYPE)
        public @interface GT_AnnotationPopupWindow {
            int value();
        }

        /** A public method taking the clicked View, called on clicks of the views with these ids. */
        @Retention(RetentionPolicy.RUNTIME)
        @Target(ElementType.METHOD)
        public @interface GT_Click {
            int[] value();
        }
    }

    /**
     * Sets a listener on every view under root whose id a @GT_Click method of target lists. Ids
     * with no view are skipped.
     */
    private static void bindClicks(Object target, View root) {
        for (Method m : target.getClass().getMethods()) {
            Annotations.GT_Click click = m.getAnnotation(Annotations.GT_Click.class);
            if (click == null) {
                continue;
            }
            for (int id : click.value()) {
                View v = root.findViewById(id);
                if (v != null) {
                    v.setOnClickListener(view -> invoke(m, target, view));
                }
            }
        }
    }

    /** Calls m and lets an exception thrown inside it surface as it is. */
    private static void invoke(Method m, Object target, Object arg) {
        try {
            m.setAccessible(true);
            m.invoke(target, arg);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new RuntimeException(cause);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /** Shows a dialog once; after the state is saved the transaction is committed allowing loss. */
    private static void openDialog(FragmentManager fm, DialogFragment dialog) {
        if (dialog.isAdded()) {
            return;
        }
        String tag = dialog.getClass().getName();
        if (fm.isStateSaved()) {
            fm.beginTransaction().add(dialog, tag).commitAllowingStateLoss();
        } else {
            dialog.show(fm, tag);
        }
    }

    //============================== activity ==============================

    public static class GT_Activity {
        /**
         * In onCreate: the layout of @GT_AnnotationActivity, the @GT_Click wiring, initView, then
         * loadData.
         */
        public static class AnnotationActivity extends AppCompatActivity {
            @Override
            protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                keep(this);
                setContentView(getClass().getAnnotation(Annotations.GT_AnnotationActivity.class).value());
                bindClicks(this, getWindow().getDecorView());
                initView(savedInstanceState);
                loadData();
            }

            protected void initView(Bundle savedInstanceState) {
            }

            public void loadData() {
            }

            public void startDialogFragment(DialogFragment dialog) {
                openDialog(getSupportFragmentManager(), dialog);
            }

            public void startActivity(Class<?> activity) {
                startActivity(new Intent(this, activity));
            }
        }
    }

    //============================== fragment ==============================

    public static class GT_Fragment {
        /**
         * The layout of @GT_AnnotationFragment; once the view exists (still while the fragment is
         * being created): the @GT_Click wiring, initView, then loadData.
         */
        public static class AnnotationFragment extends Fragment {
            @Override
            public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
                return inflater.inflate(getClass().getAnnotation(Annotations.GT_AnnotationFragment.class).value(), container, false);
            }

            @Override
            public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
                super.onViewCreated(view, savedInstanceState);
                bindClicks(this, view);
                initView(view, savedInstanceState);
                loadData();
            }

            protected void initView(View view, Bundle savedInstanceState) {
            }

            public void loadData() {
            }

            public void startDialogFragment(DialogFragment dialog) {
                openDialog(getChildFragmentManager(), dialog);
            }

            /** Closes the host activity. */
            public void finish() {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        }
    }

    //============================== dialog ==============================

    public static class GT_Dialog {
        /**
         * A dialog without title holding the layout of @GT_AnnotationDialogFragment. The dialog
         * exists before the view, so initView may change getDialog().getWindow().
         */
        public static class AnnotationDialogFragment extends DialogFragment {
            /** The host activity, set once the dialog is attached. */
            public Activity activity;

            public AnnotationDialogFragment() {
                setStyle(STYLE_NO_TITLE, 0);
            }

            @Override
            public void onAttach(@NonNull Context context) {
                super.onAttach(context);
                activity = getActivity();
            }

            @Override
            public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
                return inflater.inflate(getClass().getAnnotation(Annotations.GT_AnnotationDialogFragment.class).value(), container, false);
            }

            @Override
            public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
                super.onViewCreated(view, savedInstanceState);
                bindClicks(this, view);
                initView(view, savedInstanceState);
                loadData();
            }

            protected void initView(View view, Bundle savedInstanceState) {
            }

            public void loadData() {
            }

            /** Shown beside this dialog, so it stays when this one is dismissed. */
            public void startDialogFragment(DialogFragment dialog) {
                openDialog(getParentFragmentManager(), dialog);
            }

            public void finish() {
                dismissAllowingStateLoss();
            }

            /** The window draws no background of its own, so the layout's background shows. */
            public void setHideBackground() {
                getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }

            /** A tap outside no longer closes the dialog; Back still does. */
            public void setClickExternalNoHideDialog() {
                getDialog().setCanceledOnTouchOutside(false);
            }
        }
    }

    //============================== popup window and web view ==============================

    public static class GT_PopupWindow {
        /** Holds the layout of @GT_AnnotationPopupWindow; initView is the subclass's hook. */
        public static class AnnotationPopupWindow {
            protected void initView(View view, PopupWindow popupWindow) {
            }
        }
    }

    public static class GT_WebView {
        /** Builds a WebView, lets initView set it up and adds it to parent when there is one. */
        public static class AnnotationWebView {
            public AnnotationWebView(Context context) {
                this(context, null);
            }

            public AnnotationWebView(Context context, ViewGroup parent) {
                WebView webView = new WebView(context);
                initView(context, webView);
                if (parent != null) {
                    parent.addView(webView);
                }
            }

            protected void initView(Context context, WebView webView) {
            }
        }
    }

    //============================== adapter ==============================

    public static class Adapters {
        /**
         * Items use the layout of @GT_AnnotationAdapter. The adapter shows the list it holds, the
         * very list object it was given.
         */
        public static abstract class AnnotationAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
            private final Context context;
            private final int layout;
            private List<T> beanList;

            public AnnotationAdapter(Context context) {
                this(context, new ArrayList<>());
            }

            public AnnotationAdapter(Context context, List<T> beanList) {
                this.context = context;
                this.beanList = beanList;
                layout = getClass().getAnnotation(Annotations.GT_AnnotationAdapter.class).value();
            }

            protected abstract VH onCreateViewHolder(View itemView);

            protected void initView(VH holder, View itemView, int position, T item, Context context) {
            }

            @NonNull
            @Override
            public final VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return onCreateViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
            }

            @Override
            public void onBindViewHolder(@NonNull VH holder, int position) {
                initView(holder, holder.itemView, position, beanList.get(position), context);
            }

            @Override
            public int getItemCount() {
                return beanList == null ? 0 : beanList.size();
            }

            public Context getContext() {
                return context;
            }

            public List<T> getBeanList() {
                return beanList;
            }

            /** Shows list itself (null shows nothing). */
            public void setBeanList(List<T> list) {
                beanList = list == null ? new ArrayList<>() : list;
                notifyDataSetChanged();
            }

            /** Same as setBeanList(list); the callers' flag asks for nothing more. */
            public void setBeanList(List<T> list, int flag) {
                setBeanList(list);
            }

            /** Appends list to the rows shown. */
            public void setBeanLists(List<T> list) {
                if (list == null) {
                    return;
                }
                if (!(beanList instanceof ArrayList)) {
                    beanList = new ArrayList<>(beanList);
                }
                beanList.addAll(list);
                notifyDataSetChanged();
            }

            /** Page 1 (or lower) replaces the rows, later pages are appended. */
            public void setBeanLists(List<T> list, int page) {
                if (page <= 1) {
                    setBeanList(list);
                } else {
                    setBeanLists(list);
                }
            }

            public void setLinearLayoutManager_V(RecyclerView recyclerView) {
                recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), RecyclerView.VERTICAL, false));
                recyclerView.setAdapter(this);
            }

            public void setLinearLayoutManager_H(RecyclerView recyclerView) {
                recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), RecyclerView.HORIZONTAL, false));
                recyclerView.setAdapter(this);
            }

            public void setStaggeredGridLayoutManager_V(RecyclerView recyclerView, int spanCount) {
                setStaggeredGridLayoutManager(recyclerView, new StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL));
            }

            public void setStaggeredGridLayoutManager(RecyclerView recyclerView, StaggeredGridLayoutManager layoutManager) {
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setAdapter(this);
            }
        }
    }

    //============================== model ==============================

    public static class Frame {
        /** Base of the app's models. */
        public static class GT_Model<T> {
        }
    }

    //============================== event bus ==============================

    /**
     * Delivers an event at once, on the posting thread, to the registered objects' @Subscribe
     * methods whose one parameter takes it; a post may name the method and the receiving classes.
     */
    public static class EventBus {
        @Retention(RetentionPolicy.RUNTIME)
        @Target(ElementType.METHOD)
        public @interface Subscribe {
        }

        private static final EventBus DEFAULT = new EventBus();
        private final Set<Object> subscribers = Collections.newSetFromMap(new IdentityHashMap<>());

        public static EventBus getDefault() {
            return DEFAULT;
        }

        public synchronized void register(Object subscriber) {
            subscribers.add(subscriber);
        }

        public synchronized void unregister(Object subscriber) {
            subscribers.remove(subscriber);
        }

        public void post(Object event) {
            post(event, null, null, null);
        }

        public void post(Object event, String methodName) {
            post(event, null, null, methodName);
        }

        public void post(Object event, Class<?> target, String methodName) {
            post(event, target, null, methodName);
        }

        public void post(Object event, Class<?> target1, Class<?> target2, String methodName) {
            Object[] receivers;
            synchronized (this) {
                receivers = subscribers.toArray();
            }
            for (Object receiver : receivers) {
                if (target1 != null && !target1.isInstance(receiver) && (target2 == null || !target2.isInstance(receiver))) {
                    continue;
                }
                for (Method m : receiver.getClass().getMethods()) {
                    if (m.isAnnotationPresent(Subscribe.class) && m.getParameterTypes().length == 1
                            && (methodName == null || methodName.equals(m.getName()))
                            && boxed(m.getParameterTypes()[0]).isInstance(event)) {
                        invoke(m, receiver, event);
                    }
                }
            }
        }

        /** int gives Integer, boolean Boolean and so on; other types stay. */
        private static Class<?> boxed(Class<?> type) {
            return type.isPrimitive() ? Array.get(Array.newInstance(type, 1), 0).getClass() : type;
        }
    }

    //============================== shared preferences ==============================

    /**
     * One preferences file. Booleans, ints, longs, floats and strings are stored as they are, other
     * objects as JSON text. With autoCommit every save and delete is written at once.
     */
    public static class GT_SharedPreferences {
        private final SharedPreferences sp;
        private final SharedPreferences.Editor editor;
        private final boolean autoCommit;

        public GT_SharedPreferences(Context context, String name, boolean autoCommit) {
            keep(context);
            sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
            editor = sp.edit();
            this.autoCommit = autoCommit;
        }

        public GT_SharedPreferences save(String key, Object value) {
            if (value instanceof Boolean) {
                editor.putBoolean(key, (Boolean) value);
            } else if (value instanceof Integer) {
                editor.putInt(key, (Integer) value);
            } else if (value instanceof Long) {
                editor.putLong(key, (Long) value);
            } else if (value instanceof Float) {
                editor.putFloat(key, (Float) value);
            } else if (value == null || value instanceof String) {
                editor.putString(key, (String) value);
            } else {
                editor.putString(key, JSON.toJSONString(value));
            }
            if (autoCommit) {
                editor.apply();
            }
            return this;
        }

        /** The stored value; JSON text of an array or object comes back parsed (a List or a Map). */
        public Object query(String key) {
            Object value = sp.getAll().get(key);
            if (value instanceof String && (((String) value).startsWith("[") || ((String) value).startsWith("{"))) {
                return JSON.parse((String) value);
            }
            return value;
        }

        /** The stored value as type, null when missing; objects are parsed anew on every call. */
        @SuppressWarnings("unchecked")
        public <T> T query(String key, Class<T> type) {
            Object value = sp.getAll().get(key);
            if (value == null || type.isInstance(value)) {
                return (T) value;
            }
            return JSON.parseObject(value.toString(), type);
        }

        public GT_SharedPreferences delete(String key) {
            editor.remove(key);
            if (autoCommit) {
                editor.apply();
            }
            return this;
        }

        /** Writes pending changes synchronously. */
        public GT_SharedPreferences commit() {
            editor.commit();
            return this;
        }

        public SharedPreferences getSharedPreferences() {
            return sp;
        }
    }

    //============================== threads ==============================

    public static class Thread {
        private static final Handler UI = new Handler(Looper.getMainLooper());

        public static Handler getUiThread() {
            return UI;
        }
    }

    //============================== permissions ==============================

    public static class AppAuthorityManagement {
        /**
         * Asks for permissions. A denial the system would explain is explained through the
         * listener and asked once more if the listener accepts; a denial it would not ask again
         * goes to onForwardToSettings. request gets the outcome once.
         */
        public static class Permission {
            private static int requests;
            private final FragmentActivity activity;
            private final String[] permissions;

            private Permission(FragmentActivity activity, String[] permissions) {
                this.activity = activity;
                this.permissions = permissions;
            }

            public static Permission init(FragmentActivity activity, String... permissions) {
                return new Permission(activity, permissions);
            }

            public void permissions(OnPermissionListener listener) {
                ask(listener, true);
            }

            @SuppressWarnings("unchecked")
            private void ask(OnPermissionListener listener, boolean first) {
                ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
                launcher[0] = activity.getActivityResultRegistry().register("GT.Permission" + (++requests),
                        new ActivityResultContracts.RequestMultiplePermissions(), result -> {
                            launcher[0].unregister();
                            List<String> granted = new ArrayList<>();
                            List<String> denied = new ArrayList<>();
                            boolean explain = false;
                            for (String p : permissions) {
                                if (ContextCompat.checkSelfPermission(activity, p) == android.content.pm.PackageManager.PERMISSION_GRANTED) {
                                    granted.add(p);
                                } else {
                                    denied.add(p);
                                    explain |= ActivityCompat.shouldShowRequestPermissionRationale(activity, p);
                                }
                            }
                            if (!denied.isEmpty()) {
                                if (explain && first) {
                                    PermissionDescription description = new PermissionDescription();
                                    listener.onExplainRequestReason(description);
                                    if (description.accept) {
                                        ask(listener, false);
                                        return;
                                    }
                                } else if (!explain) {
                                    listener.onForwardToSettings();
                                }
                            }
                            listener.request(denied.isEmpty(), granted.toArray(new String[0]), denied.toArray(new String[0]),
                                    denied.isEmpty() ? "" : "denied: " + TextUtils.join(", ", denied));
                        });
                launcher[0].launch(permissions);
            }

            public interface OnPermissionListener {
                void onExplainRequestReason(@NonNull PermissionDescription permissionDescription);

                boolean onForwardToSettings();

                void request(boolean isAllGranted, @NonNull String[] grantedList, @NonNull String[] deniedList, @NonNull String message);
            }

            /** The listener's answer to an explanation: true asks again. */
            public static class PermissionDescription {
                private boolean accept;

                public void setAcceptAdvice(boolean accept) {
                    this.accept = accept;
                }
            }
        }
    }
}
