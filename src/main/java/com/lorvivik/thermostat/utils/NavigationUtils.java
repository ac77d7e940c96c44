/*
 * Handles fragment swaps in the R.id.fragment_container slot, back stack pops and activity
 * launches. showFragment, showFragmentWithArguments and showFragmentWithBackStack call
 * replaceFragment with fixed defaults: no shared elements, a horizontal slide, no target link and
 * a normal commit. showFragmentWithSharedElements passes every option through except the unique
 * suffix. Every open* method goes through launchActivity. The pop helpers return false without
 * touching the manager when the back stack is empty. The static counter is the only state shared
 * between calls.
 */
package com.lorvivik.thermostat.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.transition.TransitionInflater;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.activities.BaseActivity;
import com.lorvivik.thermostat.fragments.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public final class NavigationUtils
{
    /**
     * Appended to back stack names only when replaceFragment is called with uniqueBackStackSuffix
     * set to true; it is static, counts across all callers and is never reset.
     */
    private static int uniqueSuffixCounter;

    // Fragment
    public static void showFragment(FragmentManager fragmentManager, Class<? extends BaseFragment> fragmentClass)
    {
        // Adds to the back stack with no arguments; animation 0 selects the horizontal slide.
        replaceFragment(fragmentManager, fragmentClass, null, true, null, 0, false, false, false);
    }

    public static void showFragmentWithArguments(FragmentManager fragmentManager, Class<? extends BaseFragment> fragmentClass, Bundle arguments)
    {
        replaceFragment(fragmentManager, fragmentClass, arguments, true, null, 0, false, false, false);
    }

    public static void showFragmentWithBackStack(FragmentManager fragmentManager, Class<? extends BaseFragment> fragmentClass, Bundle arguments, boolean backStack)
    {
        replaceFragment(fragmentManager, fragmentClass, arguments, backStack, null, 0, false, false, false);
    }

    public static void showFragmentWithSharedElements(FragmentManager fragmentManager, Class<? extends BaseFragment> fragmentClass, Bundle arguments, boolean backStack, List<View> sharedElements, int animation, boolean bundleTarget, boolean allowingStateLoss)
    {
        replaceFragment(fragmentManager, fragmentClass, arguments, backStack, sharedElements, animation, bundleTarget, allowingStateLoss, false);
    }

    public static boolean popLastBackStack(FragmentManager fragmentManager)
    {
        int entryCount = fragmentManager.getBackStackEntryCount();

        if (entryCount > 0)
        {
            // Index 0 is the oldest entry, so popping it inclusively removes every entry and
            // returns to the state before the first back stack addition.
            FragmentManager.BackStackEntry entry = fragmentManager.getBackStackEntryAt(0);
            fragmentManager.popBackStack(entry.getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
            return true;
        }
        return false;
    }

    public static boolean popBackStackImmediate(FragmentManager fragmentManager)
    {
        int entryCount = fragmentManager.getBackStackEntryCount();

        if (entryCount > 0)
        {
            fragmentManager.popBackStackImmediate();
            return true;
        }
        return false;
    }

    public static boolean popBackStackTo(FragmentManager fragmentManager, String name, int flags)
    {
        int entryCount = fragmentManager.getBackStackEntryCount();

        if (entryCount > 0)
        {
            // popBackStack is asynchronous, so true only means a pop was queued on a non-empty
            // stack, not that an entry called name was found.
            fragmentManager.popBackStack(name, flags);
            return true;
        }
        return false;
    }

    public static boolean popBackStackCount(FragmentManager fragmentManager, int count)
    {
        // The sign is ignored. With 5 entries and count 2, the entry at index 3 is popped
        // inclusively, leaving 3. A count at or above the size clears the whole stack.
        count = Math.abs(count);
        int entryCount = fragmentManager.getBackStackEntryCount();

        if (entryCount <= count)
            return popLastBackStack(fragmentManager);
        else
        {
            FragmentManager.BackStackEntry entry = fragmentManager.getBackStackEntryAt(entryCount - count);
            fragmentManager.popBackStack(entry.getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
            return true;
        }
    }

    public static boolean popBackStackImmediate(FragmentManager fragmentManager, String name, int flags)
    {
        int entryCount = fragmentManager.getBackStackEntryCount();
        // Unlike the other helpers, this returns the manager's own result, which is false when no
        // entry matching name was popped.
        return entryCount > 0 && fragmentManager.popBackStackImmediate(name, flags);
    }

    // Activity
    public static void openActivity(Activity callingActivity, Class<? extends BaseActivity> activityClass)
    {
        launchActivity(callingActivity, activityClass, null, false, null);
    }

    public static void openActivityWithUri(Activity callingActivity, Class<? extends BaseActivity> activityClass, Uri uri)
    {
        launchActivity(callingActivity, activityClass, null, false, uri);
    }

    public static void openActivityAndFinish(Activity callingActivity, Class<? extends BaseActivity> activityClass, Bundle arguments)
    {
        launchActivity(callingActivity, activityClass, arguments, true, null);
    }

    public static void openActivityWithBundle(Activity callingActivity, Class<? extends BaseActivity> activityClass, Bundle arguments, boolean finishActivity)
    {
        launchActivity(callingActivity, activityClass, arguments, finishActivity, null);
    }

    public static void launchActivity(Activity callingActivity, Class<? extends BaseActivity> activityClass, Bundle arguments, boolean finishActivity, Uri uri)
    {
        Intent intent = new Intent(callingActivity, activityClass);
        if (uri != null)
            intent.setData(uri);

        // Extras are layered: the calling activity's intent extras go in first, then arguments, so
        // an argument with the same key replaces the inherited value.
        if (callingActivity.getIntent().getExtras() != null)
            intent.putExtras(callingActivity.getIntent().getExtras());

        // The no-animation flag suppresses the default launch transition, and the fade set below
        // takes its place.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

        if (arguments != null)
            intent.putExtras(arguments);

        callingActivity.startActivity(intent);

        if (finishActivity)
            callingActivity.finish();

        // overridePendingTransition is called after startActivity and finish so that the fade
        // applies to this switch.
        callingActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    public static void replaceFragment(FragmentManager fragmentManager, Class<? extends BaseFragment> fragmentClass, Bundle arguments, boolean backStack, List<View> sharedElements, int animation, boolean bundleTarget, boolean allowingStateLoss, boolean uniqueBackStackSuffix)
    {
        // A fragment must already sit in the container, because its context builds the new
        // fragment and its class names the back stack entry.
        Fragment target = fragmentManager.findFragmentById(R.id.fragment_container);
        Context context = target.getContext();

        Fragment fragment;
        try
        {
            // If instantiation or the cast fails, the error is printed and nothing changes on
            // screen.
            fragment = (BaseFragment) Fragment.instantiate(context, fragmentClass.getName(), arguments);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return;
        }

        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // Shared elements apply only on Lollipop and later; on older versions, or with a null
        // list, the slide animations are used instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && sharedElements != null)
        {
            fragment.setSharedElementEnterTransition(TransitionInflater.from(context).inflateTransition(android.R.transition.move));
            target.setExitTransition(TransitionInflater.from(context).inflateTransition(android.R.transition.fade));

            for (View view : sharedElements)
                transaction.addSharedElement(view, view.getTransitionName());

            transaction.setReorderingAllowed((false));
        }
        else
        {
            target.setExitTransition(null);

            // 1 slides vertically, anything else slides horizontally
            if (animation == 1)
                transaction.setCustomAnimations(R.anim.slide_in_down, R.anim.slide_out_up, R.anim.slide_in_up, R.anim.slide_out_down);
            else
                transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);

            transaction.setReorderingAllowed((true));
        }

        // Links the new fragment to the one it replaces, with request code -1.
        if (bundleTarget)
            fragment.setTargetFragment(target, -1);

        if (backStack)
        {
            // The entry is named after the outgoing fragment's class; with the suffix, successive
            // calls give that name followed by 0, then 1, and so on. The name-based pop helpers
            // can pop back to it.
            String name = target.getClass().getName();
            if (uniqueBackStackSuffix)
                name = name + (uniqueSuffixCounter++);

            transaction.addToBackStack(name);
        }
        transaction.replace(R.id.fragment_container, fragment);

        // commitAllowingStateLoss lets the swap run after the activity has saved its state, but
        // the swap may be lost if that state is later restored.
        if (allowingStateLoss)
            transaction.commitAllowingStateLoss();
        else
            transaction.commit();
    }


    /**
     * Packs the pages list, the thermostat id and the message id under fixed keys, and whatever
     * reads the bundle must use the same key strings.
     */
    public static Bundle createPagesBundle(ArrayList<String> pages, String thermostatId, String messageId)
    {
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("bundlePages", pages);
        bundle.putString("bundleThermostatId", thermostatId);
        bundle.putString("bundleMessageId", messageId);
        return bundle;
    }

    public static void openUrl(Activity context, String url)
    {
        // The {language} placeholder is filled before parsing. If no app handles the URI,
        // startActivity throws ActivityNotFoundException, which is not caught here.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(LocalizedUrl.localize(url)));
        context.startActivity(intent);
    }
}
