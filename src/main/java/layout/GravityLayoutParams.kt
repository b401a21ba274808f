package layout

typealias GravityLayoutParams = androidx.coordinatorlayout.widget.CoordinatorLayout.LayoutParams
