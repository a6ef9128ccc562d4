/*
 * Toggles one grid cell's selection on tap. It keeps item.selected, the check and title visuals,
 * the adapter's selectedCount and its selectedPaths map in step, then messages the grid handler.
 * The limit counts paths already in ImageUtils.selectedPaths plus this screen's picks against
 * maxSelect.
 */
package me.syrabex.view.guest;

import android.graphics.Color;
import android.os.Message;
import android.view.View;

import me.syrabex.model_client.R;

class GridItemCheckListener implements View.OnClickListener
{
    final ImageGridAdapter adapter;

    private final int position;
    private final ImageItem item;
    private final ImageGridAdapter.ViewHolder holder;

    GridItemCheckListener(ImageGridAdapter adapter, int position,
            ImageItem item, ImageGridAdapter.ViewHolder holder)
    {
        this.adapter = adapter;
        this.position = position;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onClick(View v)
    {
        // Key for selectedPaths; the same string is put and removed, so the map acts as a set.
        String realPath = adapter.items.get(position).filePath;

        // Example: maxSelect 3, one stored path and one pick here give 2 < 3, so the tap toggles
        // freely.
        if (ImageUtils.selectedPaths.size() + adapter.selectedCount < ImageUtils.maxSelect)
        {
            item.selected = !item.selected;
            if (item.selected)
            {
                holder.checkView.setImageResource(R.drawable.icon_data_select);
                holder.titleView
                        .setBackgroundResource(R.drawable.bgd_relatly_line);
                adapter.selectedCount += 1;
                if (adapter.selectListener != null)
                    adapter.selectListener.onCountChanged(adapter.selectedCount);
                adapter.selectedPaths.put(realPath, realPath);
            }
            else if (!item.selected)
            {
                holder.checkView.setImageResource(-1);
                holder.titleView.setBackgroundColor(Color.TRANSPARENT);
                adapter.selectedCount -= 1;
                if (adapter.selectListener != null)
                    adapter.selectListener.onCountChanged(adapter.selectedCount);
                adapter.selectedPaths.remove(realPath);
            }
            // arg1 carries the new count; what 1 hides the max-count tip.
            Message msg = Message.obtain(adapter.handler, 1);
            msg.arg1 = adapter.selectedCount;
            msg.sendToTarget();
        }
        else if (ImageUtils.selectedPaths.size() + adapter.selectedCount >= ImageUtils.maxSelect)
        {
            // A tap on an unselected cell at the limit sends what 0 instead, which shows the tip
            // when showTip is 1.
            if (item.selected)
            {
                // item.selected is true here, so this sets it to false.
                item.selected = !item.selected ? true : false;
                holder.checkView.setImageResource(-1);
                adapter.selectedCount -= 1;
                adapter.selectedPaths.remove(realPath);
                Message msg = Message.obtain(adapter.handler, 1);
                msg.arg1 = adapter.selectedCount;
                msg.sendToTarget();
            }
            else
                Message.obtain(adapter.handler, 0).sendToTarget();
        }

    }
}
