/*
 * Turns parallel arrays of labels and drawable ids into list rows, each showing one text and one
 * icon taken from the same index.
 */
package menus;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import in.obrirex.solarcalc.R;

public final class IconListAdapter extends BaseAdapter {
    public final String[] labels;
    public final int[] icons;
    public final LayoutInflater inflater;

    public IconListAdapter(Context context, String[] strArr, int[] iArr) {
        this.labels = strArr;
        this.icons = iArr;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public final int getCount() {
        // The row count comes from labels alone, so the icons array must be at least as long, or
        // getView throws ArrayIndexOutOfBoundsException.
        return this.labels.length;
    }

    @Override
    public final Object getItem(int i) {
        // Every row returns a null item and id 0, so click handlers must work from the position.
        return null;
    }

    @Override
    public final long getItemId(int i) {
        return 0;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        // Inflates a fresh row on every call and ignores the recycled view passed in. Because the
        // parent is null, the layout parameters of the XML root are not applied.
        view = this.inflater.inflate(R.layout.activity_listview, null);
        ((TextView) view.findViewById(R.id.textView)).setText(this.labels[i]);
        ((ImageView) view.findViewById(com.karumi.dexter.R.id.icon)).setImageResource(this.icons[i]);
        return view;
    }
}
