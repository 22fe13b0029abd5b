package com.dradatro.common.utils;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TableRow;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 表单回填：把 VO 的属性值写到表单中对应的 TextView。
 * 一个属性对应的视图是 id 名为该属性名、或以 "_属性名" / "$属性名" 结尾的 TextView
 * （例如 linkPhone 对应 openBill$detail_tv_linkPhone）。
 */
public class FormsUtils {

    /** 按属性名把 vo 的字符串值写进 container 中对应的视图；vo 为 null 时不做任何事 */
    public static void BackfillForms(Object vo, View container) {
        if (vo == null || container == null) {
            return;
        }
        for (Field field : stringFields(vo)) {
            for (TextView view : findViews(container, field.getName())) {
                String value = valueOf(vo, field);
                view.setText(value == null ? "" : value);
            }
        }
    }

    /** 隐藏 vo 中值为空的属性所在的表格行（无表格行时隐藏视图本身） */
    public static void hiddenBlank(Object vo, View container) {
        if (vo == null || container == null) {
            return;
        }
        for (Field field : stringFields(vo)) {
            if (!TextUtils.isEmpty(valueOf(vo, field))) {
                continue;
            }
            for (TextView view : findViews(container, field.getName())) {
                View row = view;
                ViewParent parent = view.getParent();
                while (parent instanceof View && parent != container) {
                    if (parent instanceof TableRow) {
                        row = (View) parent;
                        break;
                    }
                    parent = parent.getParent();
                }
                row.setVisibility(View.GONE);
            }
        }
    }

    /** vo 为 null 或其字符串属性全为空时返回 true */
    public static boolean isAllBlank(Object vo) {
        if (vo == null) {
            return true;
        }
        for (Field field : stringFields(vo)) {
            if (!TextUtils.isEmpty(valueOf(vo, field))) {
                return false;
            }
        }
        return true;
    }

    private static List<Field> stringFields(Object vo) {
        List<Field> fields = new ArrayList<Field>();
        for (Class<?> c = vo.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.getType() == String.class
                        && !java.lang.reflect.Modifier.isStatic(field.getModifiers())) {
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    private static String valueOf(Object vo, Field field) {
        try {
            field.setAccessible(true);
            return (String) field.get(vo);
        } catch (Exception e) {
            return null;
        }
    }

    private static List<TextView> findViews(View container, String name) {
        List<TextView> found = new ArrayList<TextView>();
        collect(container, name, found);
        return found;
    }

    private static void collect(View view, String name, List<TextView> found) {
        if (view instanceof TextView && view.getId() != View.NO_ID) {
            String entry;
            try {
                entry = view.getResources().getResourceEntryName(view.getId());
            } catch (Exception e) {
                entry = null;
            }
            if (entry != null && (entry.equals(name) || entry.endsWith("_" + name)
                    || entry.endsWith("$" + name))) {
                found.add((TextView) view);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), name, found);
            }
        }
    }
}
