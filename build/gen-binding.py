#!/usr/bin/env python3
"""Writes a missing data-binding class pair (<X>Binding, <X>BindingImpl) from a processed layout.

The data-binding compiler does not run in this build; layouts are kept in processed form. For a
layout whose generated classes are missing, this writes them as the compiler would for a layout
without expressions: one public final field per view with an android:id (named in camelCase, typed
by the view's tag), the given variables, and the presenter set as click listener of the given views.

usage: gen-binding.py <layout.xml> <module: app|base_lib> <vars> [click ids]
  vars: comma-separated name:fully.qualified.Type (e.g. presenter:com.veldevel.net.pdf.base_lib.base.Presenter)
  click ids: comma-separated R.id names whose clicks go to presenter.onClick
"""
import os, re, sys
import xml.etree.ElementTree as ET

A = '{http://schemas.android.com/apk/res/android}'
WIDGET = {'View', 'ViewStub', 'SurfaceView', 'TextureView', 'WebView'}


def cls_of(tag):
    if '.' in tag:
        return tag
    if tag in WIDGET:
        return ('android.webkit.' if tag == 'WebView' else 'android.view.') + tag
    return 'android.widget.' + tag


def camel(name):
    parts = name.split('_')
    return parts[0] + ''.join(p[:1].upper() + p[1:] for p in parts[1:])


def main():
    layout, module, var_spec = sys.argv[1:4]
    clicks = [c for c in (sys.argv[4] if len(sys.argv) > 4 else '').split(',') if c]
    name = os.path.basename(layout)[:-4]
    klass = ''.join(p[:1].upper() + p[1:] for p in name.split('_')) + 'Binding'
    pkg = 'com.veldevel.net.pdf' + ('.base_lib' if module == 'base_lib' else '')
    root = ET.parse(layout).getroot()
    views = []  # (id, class); the root, when it has an id, is bindings[0]
    rid = root.get(A + 'id')
    for el in root.iter():
        vid = el.get(A + 'id')
        if vid and el is not root and el.tag != 'include':
            views.append((vid.split('/')[-1], cls_of(el.tag)))
    root_cls = cls_of(root.tag)
    variables = [v.split(':') for v in var_spec.split(',') if v]
    out = os.path.join(os.path.dirname(__file__), '..', 'src/main/java', pkg.replace('.', '/'), 'databinding')

    allv = ([(rid.split('/')[-1], cls_of(root.tag))] if rid else []) + views
    fields = ''.join(f'  @NonNull\n  public final {c} {camel(i)};\n\n' for i, c in allv)
    vfields = ''.join(f'  @Bindable\n  protected {t} m{n[:1].upper() + n[1:]};\n\n' for n, t in variables)
    params = ''.join(f', {c} {camel(i)}' for i, c in allv)
    assigns = ''.join(f'    this.{camel(i)} = {camel(i)};\n' for i, _ in allv)
    accessors = ''.join(
        f'  public abstract void set{n[:1].upper() + n[1:]}(@Nullable {t} {n});\n\n'
        f'  @Nullable\n  public {t} get{n[:1].upper() + n[1:]}() {{\n    return m{n[:1].upper() + n[1:]};\n  }}\n\n'
        for n, t in variables)
    binding = f'''package {pkg}.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import {pkg}.R;

/**
 * Binding of layout {name}, as the data-binding compiler writes it.
 */
public abstract class {klass} extends ViewDataBinding {{
{fields}{vfields}  protected {klass}(Object _bindingComponent, View _root, int _localFieldCount{params}) {{
    super(_bindingComponent, _root, _localFieldCount);
{assigns}  }}

{accessors}  @NonNull
  public static {klass} inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {{
    return DataBindingUtil.inflate(inflater, R.layout.{name}, root, attachToRoot);
  }}

  @NonNull
  public static {klass} inflate(@NonNull LayoutInflater inflater) {{
    return DataBindingUtil.inflate(inflater, R.layout.{name}, null, false);
  }}

  public static {klass} bind(@NonNull View view) {{
    return (({klass}) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.{name}));
  }}
}}
'''
    n = len(views) + 1
    ids = ''.join(f'        sViewsWithIds.put(R.id.{i}, {k + 1});\n' for k, (i, _) in enumerate(views))
    casts = (f'\n            , ({cls_of(root.tag)}) bindings[0]' if rid else '') + ''.join(
        f'\n            , ({c}) bindings[{k + 1}]' for k, (_, c) in enumerate(views))
    all_flag = 1 << len(variables)
    setters, cases = '', ''
    for k, (vn, t) in enumerate(variables):
        cap = vn[:1].upper() + vn[1:]
        cases += f'''        {'else ' if k else ''}if (BR.{vn} == variableId) {{
            set{cap}(({t}) variable);
        }}
'''
        setters += f'''    @Override
    public void set{cap}(@Nullable {t} {cap}) {{
        this.m{cap} = {cap};
        synchronized(this) {{
            mDirtyFlags |= 0x{1 << k:x}L;
        }}
        notifyPropertyChanged(BR.{vn});
        super.requestRebind();
    }}

'''
    click_views = [camel(c) for c in clicks]
    has_presenter = any(vn == 'presenter' for vn, _ in variables)
    bind_clicks = ''
    if click_views and has_presenter:
        pbit = 1 << [vn for vn, _ in variables].index('presenter')
        bind_clicks = f'        if ((dirtyFlags & 0x{pbit | all_flag:x}L) != 0) {{\n' + ''.join(
            f'            this.{v}.setOnClickListener(mPresenter);\n' for v in click_views) + '        }\n'
    impl = f'''package {pkg}.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import {pkg}.BR;
import {pkg}.R;

public class {klass}Impl extends {klass} {{

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {{
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
{ids}    }}
    // views
    @NonNull
    private final {root_cls} mboundView0;

    public {klass}Impl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {{
        this(bindingComponent, root, mapBindings(bindingComponent, root, {n}, sIncludes, sViewsWithIds));
    }}
    private {klass}Impl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {{
        super(bindingComponent, root, 0{casts}
            );
        this.mboundView0 = ({root_cls}) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }}

    @Override
    public void invalidateAll() {{
        synchronized(this) {{
                mDirtyFlags = 0x{all_flag:x}L;
        }}
        requestRebind();
    }}

    @Override
    public boolean hasPendingBindings() {{
        synchronized(this) {{
            if (mDirtyFlags != 0) {{
                return true;
            }}
        }}
        return false;
    }}

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {{
        boolean variableSet = true;
{cases}        {'else ' if variables else 'if (true) '}{{
            variableSet = false;
        }}
            return variableSet;
    }}

{setters}    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {{
        return false;
    }}

    @Override
    protected void executeBindings() {{
        long dirtyFlags = 0;
        synchronized(this) {{
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }}
{bind_clicks}    }}
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}}
'''
    os.makedirs(out, exist_ok=True)
    open(os.path.join(out, klass + '.java'), 'w').write(binding)
    open(os.path.join(out, klass + 'Impl.java'), 'w').write(impl)
    print(klass, len(views), 'views', len(click_views), 'clicks')


main()
