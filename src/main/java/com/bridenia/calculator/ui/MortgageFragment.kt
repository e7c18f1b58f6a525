/*
 * Shows a mortgage calculator with three swipeable pages (business loan, provident fund loan and a
 * combination of both), each with its own tab button above a ViewPager. initViews styles the first
 * tab, wires the three tab buttons, then inflates the pages, binds their repayment radio groups
 * and calculate buttons, and hands the pages to a PagerAdapter. Tab clicks move the pager and page
 * swipes restyle the tabs; both go through clearTab and then highlight one button. Each page's
 * chosen repayment method is kept in its own field, which that page's calculate button reads when
 * it validates the inputs and passes a LoanRequest to LoanCalcHelper.openResult.
 */
package com.bridenia.calculator.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.common.util.ButtonBinder
import app.common.util.InputValidator
import app.common.util.TabHolder
import app.loan.model.bean.LoanRequest
import com.bridenia.calculator.base.BaseFragment
import com.sc.clear.pattern.R

/**
 * 房贷计算器Fragment
 */
class MortgageFragment : BaseFragment() {

    /**
     * Built once in setupViewPager and assigned to the ViewPager there.
     */
    private var pagerAdapter: PagerAdapter? = null
    /**
     * The three inflated pages in pager order. Index 0 is business, 1 is provident fund and 2 is
     * combination, matching the indices used by the tab click handlers and onPageSelected.
     */
    private val pageViews = mutableListOf<View>()

    override fun getLayoutResId(): Int = R.layout.fragment_mortgage

    // 还款方式
    private var businessRepayType = "等额本息"
    /**
     * Each page keeps its own repayment method, so switching it on one page does not affect the
     * others. All three start at "等额本息" until the user checks a radio button.
     */
    private var providentRepayType = "等额本息"
    private var combinationRepayType = "等额本息"

    /**
     * The first tab is styled directly because the pager starts on page 0 before any page-change
     * callback has fired.
     */
    override fun initViews() {
        setupTabIndicator()
        setupTabs()
        setupViewPager()
    }

    private fun setupTabIndicator() {
        // The tab bar container is handed to TabHolder before the first button gets its selected
        // background and primary text color.
        TabHolder.bind(requireActivity(), requireView().findViewById<RelativeLayout>(R.id.rl_mortgage_top))
        TabHolder.update(requireActivity(), true)
        requireView().findViewById<TextView>(R.id.mor_btn_business).setBackgroundResource(R.drawable.bg_tab_item_top)
        requireView().findViewById<TextView>(R.id.mor_btn_business).setTextColor(resources.getColor(R.color.colorPrimary))
    }

    private fun setupTabs() {
        requireView().findViewById<TextView>(R.id.mor_btn_business).setOnClickListener { onBusinessTabClick(it) }
        requireView().findViewById<TextView>(R.id.mor_btn_provident_fund).setOnClickListener { onProvidentFundTabClick(it) }
        requireView().findViewById<TextView>(R.id.mor_btn_combination).setOnClickListener { onCombinationTabClick(it) }
    }

    private fun setupViewPager() {
        val inflater = LayoutInflater.from(requireActivity())
        // The pages are inflated without a parent because the adapter adds and removes them itself
        // in instantiateItem and destroyItem.
        val viewBusiness = inflater.inflate(R.layout.layout_mortgage_business, null)
        val viewProvidentFund = inflater.inflate(R.layout.layout_mortgage_provident_fund, null)
        val viewCombination = inflater.inflate(R.layout.layout_mortgage_combination, null)

        // 还款方式选择
        viewBusiness.findViewById<RadioGroup>(R.id.rb_way).setOnCheckedChangeListener { _, id -> onBusinessRepayChecked(id) }
        // All three pages use the same RadioGroup and radio button ids. Which field gets updated
        // depends only on which listener receives the change.
        viewProvidentFund.findViewById<RadioGroup>(R.id.rb_way).setOnCheckedChangeListener { _, id -> onProvidentRepayChecked(id) }
        viewCombination.findViewById<RadioGroup>(R.id.rb_way).setOnCheckedChangeListener { _, id -> onCombinationRepayChecked(id) }

        // 商贷计算按钮
        ButtonBinder.bindClick(viewBusiness.findViewById<View>(R.id.bt_start_1), object : ButtonBinder.ClickAction {
            override fun onClick() {
                // Fields are read fresh on every click, so the request always reflects the current
                // text.
                val amount = viewBusiness.findViewById<EditText>(R.id.business_amount).text.toString()
                val rate = viewBusiness.findViewById<EditText>(R.id.business_interest_rate).text.toString()
                val year = viewBusiness.findViewById<EditText>(R.id.business_year).text.toString()

                // Checks run in order and stop at the first failure, showing one toast per click.
                // Amounts are in units of 万, so "50" means 500,000 and must fall between 1 and
                // 9999.
                if (amount.isEmpty()) { Toast.makeText(requireActivity(), "请输入贷款金额！", Toast.LENGTH_SHORT).show(); return }
                if (rate.isEmpty()) { Toast.makeText(requireActivity(), "请输入利率！", Toast.LENGTH_SHORT).show(); return }
                // A term of exactly "0" is treated like an empty field.
                if (year.isEmpty() || year == "0") { Toast.makeText(requireActivity(), "请输入贷款年限！", Toast.LENGTH_SHORT).show(); return }
                if (!InputValidator.isNumeric(amount) || !InputValidator.isNumeric(rate) || !InputValidator.isNumeric(year)) { Toast.makeText(requireActivity(), "输入的数字不合法！", Toast.LENGTH_SHORT).show(); return }
                if (amount.toDouble() > 9999) { Toast.makeText(requireActivity(), "贷款金额最高为9999w元！", Toast.LENGTH_SHORT).show(); return }
                if (amount.toDouble() < 1) { Toast.makeText(requireActivity(), "贷款金额最低为1w元！", Toast.LENGTH_SHORT).show(); return }
                if (year.toInt() > 30) { Toast.makeText(requireActivity(), "贷款期限最高为30年！", Toast.LENGTH_SHORT).show(); return }

                // Only the business amount and rate are passed positionally. The provident fields
                // keep their defaults, and year is named to skip past them. Example: amount "100",
                // rate "4.9", year "20" passes every check.
                openResultPage(LoanRequest(businessRepayType, amount, rate, year = year))
            }
        })

        // 组合贷计算按钮
        ButtonBinder.bindClick(viewCombination.findViewById<View>(R.id.bt_start_3), object : ButtonBinder.ClickAction {
            override fun onClick() {
                // The combination page reads both loan parts plus one shared term.
                val bAmt = viewCombination.findViewById<EditText>(R.id.combination_business_amount).text.toString()
                val bRate = viewCombination.findViewById<EditText>(R.id.combination_business_interest_rate).text.toString()
                val pAmt = viewCombination.findViewById<EditText>(R.id.combination_provident_amount).text.toString()
                val pRate = viewCombination.findViewById<EditText>(R.id.combination_provident_interest_rate).text.toString()
                val year = viewCombination.findViewById<EditText>(R.id.combination_year).text.toString()

                // Both parts are required. The business part may be 1 to 9999 and the provident
                // part 1 to 100, so "200" and "80" with year "25" passes.
                if (bAmt.isEmpty()) { Toast.makeText(requireActivity(), "请输入商业贷款金额！", Toast.LENGTH_SHORT).show(); return }
                if (bRate.isEmpty()) { Toast.makeText(requireActivity(), "请输入商业贷款利率！", Toast.LENGTH_SHORT).show(); return }
                if (pAmt.isEmpty()) { Toast.makeText(requireActivity(), "请输入公积金贷款金额！", Toast.LENGTH_SHORT).show(); return }
                if (pRate.isEmpty()) { Toast.makeText(requireActivity(), "请输入公积金贷款利率！", Toast.LENGTH_SHORT).show(); return }
                if (year.isEmpty() || year == "0") { Toast.makeText(requireActivity(), "请输入贷款年限！", Toast.LENGTH_SHORT).show(); return }
                if (!InputValidator.isNumeric(bAmt) || !InputValidator.isNumeric(bRate) || !InputValidator.isNumeric(pAmt) || !InputValidator.isNumeric(pRate) || !InputValidator.isNumeric(year)) { Toast.makeText(requireActivity(), "输入的数字不合法！", Toast.LENGTH_SHORT).show(); return }
                if (bAmt.toDouble() > 9999) { Toast.makeText(requireActivity(), "商业贷款金额最高为9999w元！", Toast.LENGTH_SHORT).show(); return }
                if (bAmt.toDouble() < 1) { Toast.makeText(requireActivity(), "商业贷款金额最低为1w元！", Toast.LENGTH_SHORT).show(); return }
                if (pAmt.toDouble() > 100) { Toast.makeText(requireActivity(), "公积金贷款金额最高为100w元！", Toast.LENGTH_SHORT).show(); return }
                if (pAmt.toDouble() < 1) { Toast.makeText(requireActivity(), "公积金贷款金额最低为1w元！", Toast.LENGTH_SHORT).show(); return }
                if (year.toInt() > 30) { Toast.makeText(requireActivity(), "贷款期限最多30年！", Toast.LENGTH_SHORT).show(); return }

                // The arguments are passed in constructor order: type, business amount and rate,
                // provident amount and rate, year.
                openResultPage(LoanRequest(combinationRepayType, bAmt, bRate, pAmt, pRate, year))
            }
        })

        // 公积金计算按钮
        ButtonBinder.bindClick(viewProvidentFund.findViewById<View>(R.id.bt_start_2), object : ButtonBinder.ClickAction {
            override fun onClick() {
                val amount = viewProvidentFund.findViewById<EditText>(R.id.provident_amount).text.toString()
                val rate = viewProvidentFund.findViewById<EditText>(R.id.provident_interest_rate).text.toString()
                val year = viewProvidentFund.findViewById<EditText>(R.id.provident_year).text.toString()

                if (amount.isEmpty()) { Toast.makeText(requireActivity(), "请输入贷款金额！", Toast.LENGTH_SHORT).show(); return }
                if (rate.isEmpty()) { Toast.makeText(requireActivity(), "请输入利率！", Toast.LENGTH_SHORT).show(); return }
                if (year.isEmpty() || year == "0") { Toast.makeText(requireActivity(), "请输入贷款年限！", Toast.LENGTH_SHORT).show(); return }
                if (!InputValidator.isNumeric(amount) || !InputValidator.isNumeric(rate) || !InputValidator.isNumeric(year)) { Toast.makeText(requireActivity(), "输入的数字不合法！", Toast.LENGTH_SHORT).show(); return }
                // The provident page caps the amount at 100 instead of the business page's 9999.
                if (amount.toDouble() > 100) { Toast.makeText(requireActivity(), "公积金贷款金额最高为100w元！", Toast.LENGTH_SHORT).show(); return }
                if (amount.toDouble() < 1) { Toast.makeText(requireActivity(), "公积金贷款金额最低为1w元！", Toast.LENGTH_SHORT).show(); return }
                if (year.toInt() > 30) { Toast.makeText(requireActivity(), "贷款期限最高为30年！", Toast.LENGTH_SHORT).show(); return }

                // Named arguments leave the business amount and rate at their defaults, so only
                // the provident fields are set.
                openResultPage(LoanRequest(providentRepayType, providentAmount = amount, providentRate = rate, year = year))
            }
        })

        // The order of these adds, not the order in which the buttons were bound, fixes each
        // page's index.
        pageViews.add(viewBusiness)
        pageViews.add(viewProvidentFund)
        pageViews.add(viewCombination)

        pagerAdapter = object : PagerAdapter() {
            // The same view objects are reused on every add and remove, so text typed into a page
            // survives swiping away and back.
            override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) { container.removeView(pageViews[position]) }
            override fun getCount(): Int = pageViews.size
            // The page view itself serves as the key object, which is why isViewFromObject
            // compares the two directly.
            override fun instantiateItem(container: ViewGroup, position: Int): Any { val v = pageViews[position]; container.addView(v); return v }
            override fun isViewFromObject(view: View, `object`: Any): Boolean = view == `object`
        }

        requireView().findViewById<ViewPager>(R.id.viewPager).adapter = pagerAdapter
        requireView().findViewById<ViewPager>(R.id.viewPager).setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            // Every tab is reset, and then only the one matching the new page gets the selected
            // background and primary color.
            override fun onPageSelected(position: Int) {
                val index = requireView().findViewById<ViewPager>(R.id.viewPager).currentItem
                clearTab()
                when (index) {
                    0 -> {
                        requireView().findViewById<TextView>(R.id.mor_btn_business).setBackgroundResource(R.drawable.bg_tab_item_top)
                        requireView().findViewById<TextView>(R.id.mor_btn_business).setTextColor(resources.getColor(R.color.colorPrimary))
                    }
                    1 -> {
                        requireView().findViewById<TextView>(R.id.mor_btn_provident_fund).setBackgroundResource(R.drawable.bg_tab_item_top)
                        requireView().findViewById<TextView>(R.id.mor_btn_provident_fund).setTextColor(resources.getColor(R.color.colorPrimary))
                    }
                    2 -> {
                        requireView().findViewById<TextView>(R.id.mor_btn_combination).setBackgroundResource(R.drawable.bg_tab_item_top)
                        requireView().findViewById<TextView>(R.id.mor_btn_combination).setTextColor(resources.getColor(R.color.colorPrimary))
                    }
                }
            }
            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    /**
     * Puts all three tab buttons back to the unselected look: not selected, tab_normal text color
     * and no background. Callers then highlight one button.
     */
    fun clearTab() {
        requireView().findViewById<TextView>(R.id.mor_btn_business).isSelected = false
        requireView().findViewById<TextView>(R.id.mor_btn_provident_fund).isSelected = false
        requireView().findViewById<TextView>(R.id.mor_btn_combination).isSelected = false
        requireView().findViewById<TextView>(R.id.mor_btn_business).setTextColor(resources.getColor(R.color.tab_normal))
        requireView().findViewById<TextView>(R.id.mor_btn_provident_fund).setTextColor(resources.getColor(R.color.tab_normal))
        requireView().findViewById<TextView>(R.id.mor_btn_combination).setTextColor(resources.getColor(R.color.tab_normal))
        requireView().findViewById<TextView>(R.id.mor_btn_business).background = null
        requireView().findViewById<TextView>(R.id.mor_btn_provident_fund).background = null
        requireView().findViewById<TextView>(R.id.mor_btn_combination).background = null
    }

    /**
     * Setting currentItem triggers onPageSelected when the page actually changes. Restyling here
     * as well means the tab still looks selected when the clicked page was already current.
     */
    private fun onBusinessTabClick(v: View) {
        requireView().findViewById<ViewPager>(R.id.viewPager).currentItem = 0
        clearTab()
        requireView().findViewById<TextView>(R.id.mor_btn_business).setBackgroundResource(R.drawable.bg_tab_item_top)
        requireView().findViewById<TextView>(R.id.mor_btn_business).setTextColor(resources.getColor(R.color.colorPrimary))
    }

    private fun onProvidentFundTabClick(v: View) {
        requireView().findViewById<ViewPager>(R.id.viewPager).currentItem = 1
        clearTab()
        requireView().findViewById<TextView>(R.id.mor_btn_provident_fund).setBackgroundResource(R.drawable.bg_tab_item_top)
        requireView().findViewById<TextView>(R.id.mor_btn_provident_fund).setTextColor(resources.getColor(R.color.colorPrimary))
    }

    private fun onCombinationTabClick(v: View) {
        requireView().findViewById<ViewPager>(R.id.viewPager).currentItem = 2
        clearTab()
        requireView().findViewById<TextView>(R.id.mor_btn_combination).setBackgroundResource(R.drawable.bg_tab_item_top)
        requireView().findViewById<TextView>(R.id.mor_btn_combination).setTextColor(resources.getColor(R.color.colorPrimary))
    }

    /**
     * Ids other than the two radio buttons leave the stored method unchanged.
     */
    private fun onBusinessRepayChecked(id: Int) {
        when (id) {
            R.id.repayment_method_epbx -> businessRepayType = "等额本息"
            R.id.repayment_method_epbj -> businessRepayType = "等额本金"
        }
    }

    private fun onProvidentRepayChecked(id: Int) {
        when (id) {
            R.id.repayment_method_epbx -> providentRepayType = "等额本息"
            R.id.repayment_method_epbj -> providentRepayType = "等额本金"
        }
    }

    private fun onCombinationRepayChecked(id: Int) {
        when (id) {
            R.id.repayment_method_epbx -> combinationRepayType = "等额本息"
            R.id.repayment_method_epbj -> combinationRepayType = "等额本金"
        }
    }

    /**
     * Every calculate button passes its validated request through here.
     */
    private fun openResultPage(loanParam: LoanRequest) {
        LoanCalcHelper.openResult(requireActivity(), loanParam)
    }

    override fun onDestroyView() { super.onDestroyView() }

    /**
     * Only moves the pager to page 0. Tab styling follows through onPageSelected if the page
     * changes.
     */
    override fun selectFirstTab() {
        requireView().findViewById<ViewPager>(R.id.viewPager).currentItem = 0
    }
}
