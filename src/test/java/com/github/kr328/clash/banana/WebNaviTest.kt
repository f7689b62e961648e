/*
 * Tests the site navigation screens: the main lists, the "more" screen with its pager of a ranking
 * page and category pages, and the detail screen with its WebView. Tests tap list holders by
 * adapter position and read the intents recorded on the application, because ActivityUtils starts
 * screens from it. more builds the more screen with a tab index and a category name, then idles so
 * its fragments are attached. One test adds fragments by hand with empty or missing arguments to
 * check that they show no sites.
 */
package com.github.kr328.clash.banana

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bananago.speed.R
import com.github.kr328.clash.banana.model.WebNaviClassApp
import net.lucode.hackware.magicindicator.MagicIndicator
import com.blankj.utilcode.util.Utils
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WebNaviTest {
    @Before
    fun setUp() {
        // utilcode keeps the first test's application; ActivityUtils starts screens from this one
        Utils.init(RuntimeEnvironment.getApplication())
    }

    /**
     * Runs what the main looper has queued, such as layout passes and work posted by clicks.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Screens are started through the application, so the intent is read from the application's
     * shadow rather than the activity's.
     */
    private fun nextStarted(): Intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    private fun more(tabIndex: Int, categoryName: String): WebNaviMoreActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), WebNaviMoreActivity::class.java)
            .putExtra("tabIndex", tabIndex).putExtra("categoryName", categoryName)
        // Idling after setup lets the pager attach its fragments and lay out their lists before
        // the test reads them.
        return Robolectric.buildActivity(WebNaviMoreActivity::class.java, intent).setup().get().also { idle() }
    }

    @Test
    fun aHotSiteOpensInTheDetailScreen() {
        val activity = Robolectric.buildActivity(WebNaviActivity::class.java).setup().get()
        idle()
        activity.findViewById<RecyclerView>(R.id.rvHotApp).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val started = nextStarted()
        assertEquals(WebNaviDetailActivity::class.java.name, started.component!!.className)
        // Hot site 0 opens the detail screen with its url, and the detail WebView must load that
        // same url.
        assertEquals("https://www.wikipedia.org", started.getStringExtra("url"))

        val detail = Robolectric.buildActivity(WebNaviDetailActivity::class.java, started).setup().get()
        assertEquals("https://www.wikipedia.org", shadowOf(detail.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
    }

    @Test
    fun aCategoryOpensTheMoreScreenOnItsTab() {
        val activity = Robolectric.buildActivity(WebNaviActivity::class.java).setup().get()
        idle()
        activity.findViewById<RecyclerView>(R.id.rvClass).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val started = nextStarted()
        assertEquals(WebNaviMoreActivity::class.java.name, started.component!!.className)
        // The category at position 1 passes tabIndex 1 and its name "百科" to the more screen.
        assertEquals(1, started.getIntExtra("tabIndex", 0))
        assertEquals("百科", started.getStringExtra("categoryName"))
    }

    @Test
    fun theCategoryTabsSwitchTheSitesAndASiteOpensInTheDetailScreen() {
        val activity = more(1, "百科")
        // single() fails if the pager has attached no category fragment or more than one.
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<WebNaviCategoryFragment>().single()
        val rv = fragment.mBinding.rv
        // Category "百科" starts out listing only Wikipedia.
        assertEquals(listOf("Wikipedia"), rv.adapter.let { (it as WebNaviCategoryFragment.WebNaviClassAppAdapter).data.map { a -> (a as WebNaviClassApp).name } })

        ((fragment.mBinding.tabLayout.getChildAt(0) as ViewGroup).getChildAt(0)).performClick()
        idle()
        assertEquals(listOf("Google", "DuckDuckGo"), (rv.adapter as WebNaviCategoryFragment.WebNaviClassAppAdapter).data.map { (it as WebNaviClassApp).name })

        rv.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // Position 1 in the switched list is DuckDuckGo, whose url is passed to the started
        // screen.
        assertEquals("https://duckduckgo.com", nextStarted().getStringExtra("url"))
    }

    @Test
    fun anUnknownCategoryOpensTheFirst() {
        // A name that matches no category falls back to the first category, which lists Google and
        // DuckDuckGo.
        val fragment = more(1, "无此分类").supportFragmentManager.fragments.filterIsInstance<WebNaviCategoryFragment>().single()
        val names = (fragment.mBinding.rv.adapter as WebNaviCategoryFragment.WebNaviClassAppAdapter).data.map { (it as WebNaviClassApp).name }
        assertEquals(listOf("Google", "DuckDuckGo"), names)
    }

    @Test
    fun pagesWithoutCategoriesOrWithoutDataShowNoSites() {
        val host = more(0, "")
        // All four lists are empty here. The second fragment gets no arguments at all, and the
        // third is the ranking fragment.
        val noCategories = Bundle().apply { putString("webNaviStr", """{"class_list":[],"class_app_list":[],"hack_list":[],"hot_list":[]}""") }
        for (fragment in listOf(WebNaviCategoryFragment().apply { arguments = noCategories }, WebNaviCategoryFragment(), WebNaviHackAppFragment())) {
            host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
            // A null adapter counts as zero items.
            assertEquals(0, fragment.requireView().findViewById<RecyclerView>(R.id.rv).adapter?.itemCount ?: 0)
        }
    }

    @Test
    fun aRankedAppOpensOutsideTheApp() {
        // Page 0 hosts the ranking fragment. Its first entry opens with ACTION_VIEW outside the
        // app rather than in the detail screen.
        val fragment = more(0, "").supportFragmentManager.fragments.filterIsInstance<WebNaviHackAppFragment>().single()
        fragment.mBinding.rv.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val started = nextStarted()
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("https://f-droid.org", started.dataString)
    }

    @Test
    fun theTitlesSwitchThePages() {
        val activity = more(1, "")
        val vp = activity.findViewById<androidx.viewpager.widget.ViewPager>(R.id.vp)
        // Tab index 1 opens the pager on page 1.
        assertEquals(1, vp.currentItem)
        // The indicator's first child holds the title row. Title 0, "热度排行", belongs to the ranking
        // page, and clicking it moves the pager to page 0.
        val titles = (activity.findViewById<MagicIndicator>(R.id.magicIndicator).getChildAt(0) as ViewGroup).getChildAt(0) as ViewGroup
        assertEquals("热度排行", (titles.getChildAt(0) as TextView).text)
        titles.getChildAt(0).performClick()
        idle()
        assertEquals(0, vp.currentItem)
    }

    @Test
    fun searchOpensTheKeywordOnGoogle() {
        val activity = more(0, "")
        activity.findViewById<TextView>(R.id.etSearch).text = "kotlin"
        activity.findViewById<TextView>(R.id.tvSearch).performClick()
        // The keyword becomes Google's q parameter. "kotlin" needs no escaping, so this check does
        // not show how other characters are encoded.
        assertEquals("https://www.google.com/search?q=kotlin", nextStarted().getStringExtra("url"))
    }
}
