/*
 * Adapter base for items that carry an isSelect flag. Each row is bound through
 * onSelectorBindViewHolder, and when getIdForResponseToSelector returns a positive view id,
 * clicking that view selects the row and rebinds it. In single mode the click first clears and
 * rebinds every selected item. In multiselect mode, the default, the click only adds a selection.
 * Each bind records the row's flag in selectedStates, keyed by position.
 */
package com.yy.mobile.creategiftpk.ui.adapter;

import android.view.View;

import java.util.HashMap;
import java.util.Map;

public abstract class
SelectorRecycleViewAdapter<
        T extends
                SelectorRecycleViewAdapter.SelectableItem>
        extends RecycleViewAdapterCompat<T> {

    private Map<Integer,Boolean> selectedStates = new HashMap<>();

    private ChoiceMode choiceMode = ChoiceMode.multiselect;

    public void setChoiceMode(ChoiceMode choiceMode){
        this.choiceMode = choiceMode;
    }

    public ChoiceMode getChoiceMode(){
        return choiceMode;
    }

    @Override
    public final void onBindViewHolder(ViewHolder holder, int position) {

        T item = getItem(position);
        if (item != null ) {

            // Recorded before the subclass binds, keyed by the bound position.
            selectedStates.put(position, item.isSelect);

            onSelectorBindViewHolder(holder,position,item);

            int id = getIdForResponseToSelector();
            // An id of 0 or below turns off click selection.
            if (id > 0) {
                holder.get(id).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if(choiceMode == ChoiceMode.single){
                            // Clears each selected item in the current data and rebinds it, which
                            // also refreshes its entry in selectedStates.
                            for (int i = 0; i < getItemCount(); i++){
                                T other = getItem(i);
                                if(other != null && other.isSelect){
                                    other.isSelect = false;
                                    notifyItemChanged(i);
                                }
                            }
                        }

                        // item is the object captured at bind time, and it is rebound at the
                        // holder's current adapter position.
                        item.isSelect = true;
                        notifyItemChanged(holder.getAdapterPosition());

                    }
                });
            }

        }

    }

    public abstract void onSelectorBindViewHolder(ViewHolder holder, int position, T item);

    public abstract int getIdForResponseToSelector();

    /**
     * Base type for items; isSelect holds the selection state that the click handler sets.
     */
    public abstract static class SelectableItem {
        public boolean isSelect;
    }

    public enum ChoiceMode{
        single,
        multiselect
    }

}
