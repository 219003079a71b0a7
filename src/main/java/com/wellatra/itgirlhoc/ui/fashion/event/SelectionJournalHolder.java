/*
 * Carries one SelectionJounalInfo in a public mutable field so it travels as one object.
 */
package com.wellatra.itgirlhoc.ui.fashion.event;

import com.wellatra.itgirlhoc.ui.fashion.model.SelectionJounalInfo;

public class SelectionJournalHolder {

    public SelectionJounalInfo journal;

    public SelectionJournalHolder(SelectionJounalInfo journal){
        this.journal = journal;
    }
}
