/*
 * Stand-in for the maker's base library class cn.jiujiudai.library.mvvmbase.base.BaseActivity
 * (not published). Written from its callers: an activity bound to a data-binding layout and a view
 * model; the subclass gives the layout (initContentView), the binding variable that receives the
 * view model (initVariableId), and its initView/initData hooks.
 */
package cn.jiujiudai.library.mvvmbase.base;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * onCreate inflates the layout with data binding, creates the view model (the class given as VM,
 * through ViewModelProviders, so it lives as long as the activity's ViewModelStore), sets it on the
 * binding under initVariableId(), then calls initView() and initData().
 */
public abstract class BaseActivity<VB extends ViewDataBinding, VM extends ViewModel> extends RxAppCompatActivity {

    protected VB binding;
    protected VM viewModel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, initContentView(savedInstanceState));
        viewModel = ViewModelProviders.of(this).get(viewModelClass());
        binding.setVariable(initVariableId(), viewModel);
        initView();
        initData();
    }

    /**
     * The layout to inflate.
     */
    public abstract int initContentView(Bundle savedInstanceState);

    /**
     * The binding variable id that receives the view model.
     */
    public abstract int initVariableId();

    public void initView() {
    }

    public void initData() {
    }

    /**
     * VM as the subclass names it in its BaseActivity type arguments.
     */
    @SuppressWarnings("unchecked")
    private Class<VM> viewModelClass() {
        Class<?> cls = getClass();
        while (cls != null && cls != BaseActivity.class) {
            Type type = cls.getGenericSuperclass();
            if (type instanceof ParameterizedType
                    && ((ParameterizedType) type).getRawType() == BaseActivity.class) {
                Type vm = ((ParameterizedType) type).getActualTypeArguments()[1];
                if (vm instanceof ParameterizedType) {
                    vm = ((ParameterizedType) vm).getRawType();
                }
                if (vm instanceof Class) {
                    return (Class<VM>) vm;
                }
                break;
            }
            cls = cls.getSuperclass();
        }
        throw new IllegalStateException(getClass().getName() + " does not name its view model class");
    }
}
