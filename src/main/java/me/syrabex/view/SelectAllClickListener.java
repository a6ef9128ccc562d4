/*
 * Click handler for a multi-select condition list whose item 0 is an "all" entry. Tapping item 0
 * checks or unchecks every item. Tapping any other item toggles it, then sets item 0 to checked
 * only when every other item is checked. The adapter is redrawn after each click.
 */
package me.syrabex.view;

import android.view.View;

class SelectAllClickListener implements View.OnClickListener {
    private final SearchActivity.ConditionItem item;
    private final int position;

    final SearchActivity.CheckableConditionAdapter adapter;

    SelectAllClickListener(SearchActivity.CheckableConditionAdapter adapter, SearchActivity.ConditionItem item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if(item.isChecked) {
            item.isChecked = false;
        } else {
            item.isChecked = true;
        }

        if(position != 0) {
            // For example, with items all, A and B, and A already checked, tapping B checks it.
            // The loop then finds no unchecked item past index 0, so all becomes checked.
            boolean isAllSelected = true;
            int i = 0;
            for (SearchActivity.ConditionItem item : adapter.items) {
                //如果不是第一个选项，就是分项，如果有分项没有被选中，那么第一个项就不选中
                if(i != 0) {
                    if (!item.isChecked) {
                        isAllSelected = false;
                        break;
                    }
                }
                i++;
            }
            SearchActivity.ConditionItem allItem = adapter.items.get(0);
            allItem.isChecked = isAllSelected;
        } else {
            if(item.isChecked) {
                for (SearchActivity.ConditionItem item : adapter.items) {
                    item.isChecked = true;
                }
            } else {
                for (SearchActivity.ConditionItem item : adapter.items) {
                    item.isChecked = false;
                }
            }
        }

        adapter.notifyDataSetChanged();
    }
}
