/*
 * Supplies the pages of a filter tab pager: page 0 is a FilterView and every other page an
 * AdvanceFilterView, each filling the width. Once a page's view exists, it is given the filter
 * handler of the nearest enclosing ComboFilter, so the filter views report to whatever handler
 * that ComboFilter holds. The page index comes from the FragmentPagerItem arguments, so the
 * fragment must be created through that pager helper.
 */
package app.collage.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;

import app.rater.ViewAnimations;

import com.cyrira.components.AdvanceFilterView;
import com.cyrira.components.ComboFilter;
import com.cyrira.components.FilterView;
import com.cyrira.lovepip.R;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;

public class FilterPanelFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int position = FragmentPagerItem.getPosition(getArguments());
        if (position==0) {
            FilterView cgeView = new FilterView(getActivity());
            cgeView.setId(R.id.comboFilterTabId);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            cgeView.setLayoutParams(params);
            return cgeView;
        }
        // This branch is reached for any position other than 0, not just 1.
        AdvanceFilterView cgeView = new AdvanceFilterView(getActivity());
        cgeView.setId(R.id.comboAdvanceFilterTabId);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        cgeView.setLayoutParams(params);
        return cgeView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        int position = FragmentPagerItem.getPosition(getArguments());
        if (position==0) {
            FilterView cgeView = (FilterView) view;
            // Walks up the view's parents to find the hosting ComboFilter; if there is none, the
            // view gets no handler.
            ViewParent comboLayout = ViewAnimations.findParentOfType(view, ComboFilter.class);
            if (comboLayout != null) {
                cgeView.setHandler(((ComboFilter)comboLayout).getFilterHandler());
            }
        }  else if (position==1){
            AdvanceFilterView cgeView = (AdvanceFilterView) view;
            ViewParent comboLayout = ViewAnimations.findParentOfType(view, ComboFilter.class);
            if (comboLayout != null) {
                cgeView.setHandler(((ComboFilter)comboLayout).getFilterHandler());
            }
        }
    }
}
