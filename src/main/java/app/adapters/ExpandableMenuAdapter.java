/*
 * Expandable-list adapter for a two-level menu: groups is the ordered list of headers, and
 * children maps each header MenuItem to its sub-items. Every child lookup first takes the group at
 * a position and then uses that object as the map key. The map must therefore hold keys that match
 * the list entries under MenuItem's equals and hashCode. Group rows show the title in bold, and
 * child rows show a title and an icon. Ids are plain positions, and hasStableIds returns false.
 */
package app.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarevel.mazaya.R;

import java.util.HashMap;
import java.util.List;

import app.model.MenuItem;

public class ExpandableMenuAdapter extends BaseExpandableListAdapter {

    public Context context;
    public List<MenuItem> groups;
    public HashMap<MenuItem, List<MenuItem>> children;

    public ExpandableMenuAdapter(Context context,List<MenuItem> groups,HashMap<MenuItem, List<MenuItem>> children) {
        this.context = context;
        this.groups = groups;
        this.children = children;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final String childText = getChild(groupPosition, childPosition).title;
        int childImg = getChild(groupPosition, childPosition).iconRes;

        // Inflates only when the list passes no recycled row; otherwise the given view is reused
        // and just rebound below.
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // With a null root, inflate returns the bare layout without parent layout params from
            // the XML root.
            convertView = infalInflater.inflate(R.layout.list_group_child, null);
        }

        TextView txtListChild = (TextView) convertView
                .findViewById(R.id.lblListItem);
        ImageView imgIcon = (ImageView) convertView
                .findViewById(R.id.imgChild);

        txtListChild.setText(childText);
        imgIcon.setImageResource(childImg);
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group missing from children reports 0 sub-items instead of failing; the map is looked
        // up twice.
        return children.get(groups.get(groupPosition)) == null ? 0 : children.get(groups.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public long getGroupId(int i) {
        return i;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        int iconResource = groups.get(groupPosition).iconRes;
        String headerTitle = groups.get(groupPosition).title;

        if (convertView == null) {

            LayoutInflater infalInflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.list_group_header, null);
        }

        TextView lblListHeader = (TextView) convertView
                .findViewById(R.id.lblListHeader);
        ImageView imgHeader = (ImageView) convertView
                .findViewById(R.id.imgHeader);
        lblListHeader.setTypeface(null, Typeface.BOLD);
        lblListHeader.setText(headerTitle);
        return convertView;
    }

    @Override
    public MenuItem getChild(int groupPosition, int childPosition) {
        // Unlike getChildrenCount, this has no guard for a missing map entry, so it holds only for
        // groups with a count above 0 and childPosition below that count.
        return this.children.get(this.groups.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids repeat across groups: the first child of every group has id 0.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        return true;
    }

}
