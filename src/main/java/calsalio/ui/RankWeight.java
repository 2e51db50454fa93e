package calsalio.ui;

// Column of a GridScreen table: its share of the screen width and the anchor of its texts
public final class RankWeight {
	// Share of the width (0..1)
	public float widthShare;
	// Anchor of the texts (MIDP bits: 20 left, 17 centred, 24 right)
	public int anchor;

	public RankWeight(float widthShare, int anchor) {
		this.widthShare = widthShare;
		this.anchor = anchor;
	}
}
