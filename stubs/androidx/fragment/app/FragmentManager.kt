// Stand-in for fragment-ktx's FragmentManager.commit (fragment-ktx is not served): runs the block
// in a new transaction and commits it.
package androidx.fragment.app

inline fun FragmentManager.commit(body: FragmentTransaction.() -> Unit) {
    val transaction = beginTransaction()
    transaction.body()
    transaction.commit()
}
