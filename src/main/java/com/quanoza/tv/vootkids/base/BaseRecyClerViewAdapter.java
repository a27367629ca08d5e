/*
 * RecyclerView adapter base over a list of BaseItem; the constructor keeps the passed list itself,
 * so outside changes to it show up here. Stable ids come from each item's hashCode. Bulk changes
 * call notifyDataSetChanged, while set notifies only one position.
 */
package com.quanoza.tv.vootkids.base;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;

public abstract class BaseRecyClerViewAdapter<VH extends BaseViewHolder>
    extends RecyclerView.Adapter<VH> {

  private ArrayList<BaseItem> items = new ArrayList<>();


  public BaseRecyClerViewAdapter(ArrayList<BaseItem> items) {
    this.items = items;
    // Ids come from hashCode in getItemId, so two items with equal hashes share an id.
    setHasStableIds(true);
  }

  public void addAll(Collection<? extends BaseItem> collection) {
    if (collection != null) {
      items.addAll(collection);
      notifyDataSetChanged();
    }
  }

  public void addPreviousItem(final ArrayList<BaseItem> previousItems) {
    if (previousItems != null && previousItems.size() > 0) {
      // Inserts the batch at the front, keeping its order ahead of the existing items.
      items.addAll(0, previousItems);
      notifyDataSetChanged();
    }
  }

  public void clear() {
    items.clear();
    notifyDataSetChanged();
  }

  public BaseItem getItem(int i) {
    if (items != null)
      return items.get(i);

    return null;
  }

  @Override public int getItemCount() {
    return items.size();
  }

  @Override public long getItemId(int position) {
    return getItem(position).hashCode();
  }

  public ArrayList<BaseItem> getItemList() {
    return items;
  }

  public void remove(BaseItem item) {
    // Removes the first equal element and refreshes the whole list, even when nothing was removed.
    items.remove(item);
    this.notifyDataSetChanged();
  }

  public void set(BaseItem item, int i) {
    items.set(i, item);
    this.notifyItemChanged(i);
  }
}
