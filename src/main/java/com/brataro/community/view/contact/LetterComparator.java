/*
 * Orders ContactModel objects by their index string. A null model, or a null or empty index,
 * counts as "#". All "#" entries compare equal and sort after every other entry, and the rest use
 * String.compareTo, so "A" < "B" and uppercase sorts before lowercase.
 */
package com.brataro.community.view.contact;

import java.util.Comparator;

/**
 * 按首字母排序联系人，"#" 排在最后
 */
public class LetterComparator implements Comparator<ContactModel> {

    @Override
    public int compare(ContactModel l, ContactModel r) {
        String left = l == null ? null : l.getIndex();
        String right = r == null ? null : r.getIndex();
        if (left == null || left.isEmpty()) {
            left = "#";
        }
        if (right == null || right.isEmpty()) {
            right = "#";
        }
        boolean leftOther = "#".equals(left);
        boolean rightOther = "#".equals(right);
        if (leftOther || rightOther) {
            // Both "#" gives 0. Only the left one "#" gives 1, putting it later, and only the
            // right one gives -1.
            return leftOther == rightOther ? 0 : (leftOther ? 1 : -1);
        }
        return left.compareTo(right);
    }
}
