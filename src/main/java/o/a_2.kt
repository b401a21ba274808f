package o

/**
 * A card: rounded corners, elevation and content padding.
 */
typealias a_2 = androidx.cardview.widget.CardView
