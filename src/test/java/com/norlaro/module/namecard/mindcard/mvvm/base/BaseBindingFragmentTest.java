/*
 * Runs under Robolectric so a real binding can be inflated for an anonymous BaseBindingFragment
 * with empty hooks. The test adds a subscription, calls onDestroyView, adds a second one and
 * asserts that the second is still live.
 */
package com.norlaro.module.namecard.mindcard.mvvm.base;

import static org.junit.Assert.assertFalse;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;

import com.norlaro.module.namecard.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rx.Subscription;
import rx.subscriptions.Subscriptions;

@RunWith(RobolectricTestRunner.class)
public class BaseBindingFragmentTest {

    /** The view is destroyed and made again (pager, back stack); the new view's load subscribes. */
    @Test
    public void aSubscriptionOfTheNextViewStaysSubscribed() {
        BaseBindingFragment<ViewDataBinding> fragment = new BaseBindingFragment<ViewDataBinding>() {
            @Override
            protected int getLayoutId() {
                return R.layout.titlebar_back_card_mind;
            }

            @Override
            protected void initViews() {
            }

            @Override
            protected void releaseViews() {
            }

            @Override
            protected void loadData() {
            }
        };
        // Set by hand because the test never runs onCreateView.
        fragment.binding = DataBindingUtil.inflate(LayoutInflater.from(RuntimeEnvironment.getApplication()),
                R.layout.titlebar_back_card_mind, null, false);
        fragment.addSubscription(Subscriptions.empty());
        // Ends the first view; whatever this does to earlier subscriptions, later ones must not be
        // affected.
        fragment.onDestroyView();

        Subscription load = Subscriptions.empty();
        fragment.addSubscription(load);
        // Subscriptions.empty() turns unsubscribed once unsubscribe() is called on it, so false
        // shows that nothing unsubscribed it when it was added.
        assertFalse(load.isUnsubscribed());
    }
}
