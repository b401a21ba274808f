package license

import android.widget.TextView

/** The text view that shows the licence agreement with its link. */
class LicenseAgreementView(val textView: TextView)
