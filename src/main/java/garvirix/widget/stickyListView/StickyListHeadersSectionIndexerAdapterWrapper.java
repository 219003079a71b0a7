/*
 * Exposes the section index of a wrapped sticky-headers adapter, converting positions with the
 * inherited translate methods so section lookups and positions match the list's own row numbering.
 */
package garvirix.widget.stickyListView;

import android.content.Context;
import android.widget.SectionIndexer;

public class StickyListHeadersSectionIndexerAdapterWrapper extends StickyListHeadersAdapterWrapper implements
		SectionIndexer {

	private final SectionIndexer delegate;

	StickyListHeadersSectionIndexerAdapterWrapper(Context context,
			StickyListHeadersAdapter delegate) {
		super(context, delegate);
		// The cast throws ClassCastException when the given adapter does not also implement
		// SectionIndexer.
		this.delegate = (SectionIndexer) delegate;
	}

	@Override
	public int getPositionForSection(int section) {
		return translateAdapterPosition(this.delegate
				.getPositionForSection(section));
	}

	@Override
	public int getSectionForPosition(int position) {
		final int translatedPosition = translateListViewPosition(position);
		return this.delegate.getSectionForPosition(translatedPosition);
	}

	@Override
	public Object[] getSections() {
		return this.delegate.getSections();
	}

}
