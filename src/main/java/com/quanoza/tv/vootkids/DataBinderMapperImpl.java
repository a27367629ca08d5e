/*
 * Maps three subscription and transaction-result fragment layouts to their binding classes for
 * Android data binding. A layout resource id is turned into a local case number through
 * layoutIdMap. The root view's tag is then matched against that layout's expected tag before the
 * binding is built. getLayoutId runs the same tag-to-layout match in reverse. Layouts not in the
 * map yield null, and collectDependencies adds the base-adapters mapper so its bindings are
 * reachable too.
 */
package com.quanoza.tv.vootkids;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.quanoza.atv.vootkids.R;
import com.quanoza.tv.vootkids.databinding.PatchwallSubscriptionBindingImpl;
import com.quanoza.tv.vootkids.databinding.PatchwallTransactionFailureBindingImpl;
import com.quanoza.tv.vootkids.databinding.PatchwallTransactionSuccessBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends androidx.databinding.DataBinderMapper {
  /**
   * Keys are R.layout ids and values are local case numbers 1 to 3. SparseIntArray.get gives 0 for
   * an absent key, which is why callers treat only values above 0 as a known layout.
   */
  private static final SparseIntArray layoutIdMap = new SparseIntArray(3);

  static {
    layoutIdMap.put(R.layout.fragment_patchwall_subscription, 1);
    layoutIdMap.put(R.layout.fragment_patchwall_transaction_failure, 2);
    layoutIdMap.put(R.layout.fragment_patchwall_transcation_success, 3);
  }

  @Override
  public List<androidx.databinding.DataBinderMapper> collectDependencies() {
    ArrayList<androidx.databinding.DataBinderMapper> result = new ArrayList<androidx.databinding.DataBinderMapper>(1);
    // The base-adapters mapper is the only dependency, which is why the list is sized 1.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent bindingComponent, View view, int layoutId) {
    int localizedLayoutId = layoutIdMap.get(layoutId);
    // Example: R.layout.fragment_patchwall_subscription maps to 1 and goes to case 1, where the
    // view must carry the tag layout/fragment_patchwall_subscription_0. Any other tag throws
    // IllegalArgumentException rather than building the wrong binding class.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          if("layout/fragment_patchwall_subscription_0".equals(tag)) {
            return new PatchwallSubscriptionBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_patchwall_subscription is invalid. Received: " + tag);
        }
        case  2: {
          if("layout/fragment_patchwall_transaction_failure_0".equals(tag)) {
            return new PatchwallTransactionFailureBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_patchwall_transaction_failure is invalid. Received: " + tag);
        }
        case  3: {
          if("layout/fragment_patchwall_transcation_success_0".equals(tag)) {
            return new PatchwallTransactionSuccessBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_patchwall_transcation_success is invalid. Received: " + tag);
        }
      }
    }
    // A layout missing from layoutIdMap falls through to null, meaning this mapper has no binding
    // for it.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent bindingComponent, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if ("layout/fragment_patchwall_subscription_0".equals(tag)) return R.layout.fragment_patchwall_subscription;
    if ("layout/fragment_patchwall_transaction_failure_0".equals(tag)) return R.layout.fragment_patchwall_transaction_failure;
    if ("layout/fragment_patchwall_transcation_success_0".equals(tag)) return R.layout.fragment_patchwall_transcation_success;
    // A tag not listed gives 0, which matches no layout resource.
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only BR._all has a name here; any other id gives null.
    return localId == BR._all ? "_all" : null;
  }
}
