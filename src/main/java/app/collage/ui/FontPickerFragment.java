/*
 * Supplies the two pages of a font picker pager, each a RecyclerView inflated from one layout.
 * Page 0 lists the fonts bundled under the "Fonts" asset folder with AssetFontBinder rows. Page 1
 * lists FontFiles.listFonts() with FileFontBinder rows. Both binders get this fragment and the
 * MainActivity, which the tap listeners later use to apply the chosen font.
 */
package app.collage.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.collage.adapter.AssetFontAdapter;
import app.collage.adapter.FontFileAdapter;
import app.collage.font.FontFiles;
import app.rater.FileUtils;

import com.cyrira.lovepip.MainActivity;
import com.cyrira.lovepip.R;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;

import java.util.ArrayList;
import java.util.List;

public class FontPickerFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.select_font_dialog_item, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view,savedInstanceState);
        int position = FragmentPagerItem.getPosition(getArguments());
        // The host must be a MainActivity, or this cast throws.
        MainActivity activity = (MainActivity)getActivity();
        if (position==0){
            RecyclerView recyclerView = (RecyclerView) view;
            ArrayList<String> files = FileUtils.listAssetFiles(getActivity(), "Fonts");
            AssetFontAdapter adapter = new AssetFontAdapter(files, new AssetFontBinder(this, activity));
            recyclerView.setAdapter(adapter);
        } else if (position==1) {
            try {
                RecyclerView recyclerView = (RecyclerView) view;
                List<FontFiles.Entry> fonts = FontFiles.listFonts();
                FontFileAdapter adapter = new FontFileAdapter(fonts, new FileFontBinder(this, activity));
                recyclerView.setAdapter(adapter);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
