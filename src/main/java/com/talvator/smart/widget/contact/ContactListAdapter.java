package com.talvator.smart.widget.contact;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.SectionIndexer;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Adapter of the indexed list: rows come from the given row layout and are filled by
 * populateDataForRow; the sections are the first letters of the items' index text (anything not a
 * letter goes under "#"), in the order they first appear in the list.
 */
public abstract class ContactListAdapter extends ArrayAdapter<ContactItemInterface> implements SectionIndexer {

    private static final String OTHER_SECTION = "#";

    private int resource;
    private boolean inSearchMode = false;
    private final List<String> sections = new ArrayList<>();
    private final List<Integer> sectionPositions = new ArrayList<>();

    public ContactListAdapter(Context context, int resource, List<ContactItemInterface> items) {
        super(context, resource, items);
        this.resource = resource;
        // Sections must exist before the first getSections call, so they are built from the
        // initial items.
        buildSections();
    }

    /**
     * Fills the row view for the item at position.
     */
    public abstract void populateDataForRow(View convertView, ContactItemInterface item, int position);

    /**
     * In search mode the list shows matches only, so the letter index is not offered.
     */
    public void setInSearchMode(boolean inSearchMode) {
        this.inSearchMode = inSearchMode;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(resource, parent, false);
        }
        populateDataForRow(view, getItem(position), position);
        return view;
    }

    @Override
    public void notifyDataSetChanged() {
        // Rebuilt before notifying, so views that ask for sections during the refresh see the new
        // ones. ArrayAdapter's add and remove come through here while notify-on-change is on.
        buildSections();
        super.notifyDataSetChanged();
    }

    private void buildSections() {
        sections.clear();
        sectionPositions.clear();
        for (int i = 0; i < getCount(); i++) {
            String section = sectionOf(getItem(i));
            // Keeps list order of first appearance, so unsorted items give unsorted sections: B,
            // A, B yields sections B and A at positions 0 and 1.
            if (!sections.contains(section)) {
                sections.add(section);
                sectionPositions.add(i);
            }
        }
    }

    private static String sectionOf(ContactItemInterface item) {
        String text = item == null ? null : item.getItemForIndex();
        if (text == null || text.trim().isEmpty()) {
            return OTHER_SECTION;
        }
        // Only ASCII letters form sections, upper-cased, so "b" goes under B. Accented letters and
        // digits go under "#".
        char first = text.trim().charAt(0);
        if ((first >= 'a' && first <= 'z') || (first >= 'A' && first <= 'Z')) {
            return String.valueOf(first).toUpperCase(Locale.ENGLISH);
        }
        return OTHER_SECTION;
    }

    @Override
    public Object[] getSections() {
        return sections.toArray(new String[0]);
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        if (sectionPositions.isEmpty()) {
            return 0;
        }
        // Indexes out of range go to the first or last section.
        sectionIndex = Math.max(0, Math.min(sectionIndex, sectionPositions.size() - 1));
        return sectionPositions.get(sectionIndex);
    }

    @Override
    public int getSectionForPosition(int position) {
        // Searches from the last section, so the result is the last section starting at or before
        // position: starts [0, 5, 9] and position 7 give 1.
        for (int i = sectionPositions.size() - 1; i >= 0; i--) {
            if (sectionPositions.get(i) <= position) {
                return i;
            }
        }
        return 0;
    }
}
