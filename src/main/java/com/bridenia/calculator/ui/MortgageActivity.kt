/*
 * Shows a mortgage calculator with three input pages, for commercial, provident fund and
 * combination loans, in a ViewPager under three tab labels. initView inflates each page once and
 * keeps it in pageViews, so the adapter attaches and detaches the same view objects. Each page's
 * radio group writes to its own repayment-type field, and its calculate button runs a validation
 * chain that stops at the first failing check with a toast. Only input that passes every check
 * becomes a LoanParams handed to LoanCalcHelper through launchResult. Tab clicks and page swipes
 * both clear every tab through resetTabStyles before highlighting the active one.
 */
package com.bridenia.calculator.ui

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.bridenia.calculator.base.BaseActivity
import com.sc.clear.pattern.R

import app.common.core.StatusBarHelper
import app.common.core.CalcBinder
import app.common.core.InputValidator
import app.data.core.loan.LoanParams

class MortgageActivity : BaseActivity() {

    /**
     * Holds the three inflated pages in tab order (business, provident fund, combination). The
     * adapter indexes it by pager position, so the order must match the 0, 1 and 2 used by the tab
     * handlers and onPageSelected.
     */
    private val pageViews = mutableListOf<View>()
    private lateinit var pagerAdapter: PagerAdapter
    /**
     * These three fields are separate, so each page keeps its own repayment choice. They start at
     * equal installments, which the page's radio button is presumably also set to initially; each
     * field changes only through its page's radio group listener and is read when that page's
     * calculate button passes validation.
     */
    private var businessRepayType = "等额本息"
    private var providentRepayType = "等额本息"
    private var combinationRepayType = "等额本息"

    override fun getLayoutId(): Int = R.layout.fragment_mortgage

    /**
     * All wiring happens here, before the adapter is set, so every page has its listeners attached
     * before the ViewPager first shows it.
     */
    override fun initView(savedInstanceState: Bundle?) {
        StatusBarHelper.adjustTopLayout(this, findViewById<RelativeLayout>(R.id.rl_mortgage_top))
        StatusBarHelper.setImmersive(this, true)

        findViewById<ImageView>(R.id.iv_back).setOnClickListener { onBackClick(it) }

        // Highlights the business tab at start-up to match the pager's initial position 0; without
        // it no tab would look selected until the first click or swipe.
        findViewById<TextView>(R.id.mor_btn_business).setBackgroundResource(R.drawable.bg_tab_item_top)
        findViewById<TextView>(R.id.mor_btn_business).setTextColor(resources.getColor(R.color.colorPrimary))

        findViewById<TextView>(R.id.mor_btn_business).setOnClickListener { onBusinessTabClick(it) }
        findViewById<TextView>(R.id.mor_btn_provident_fund).setOnClickListener { onProvidentTabClick(it) }
        findViewById<TextView>(R.id.mor_btn_combination).setOnClickListener { onCombinationTabClick(it) }

        // Pages: business loan, provident fund loan, combination loan
        val inflater = LayoutInflater.from(this)
        // Inflated with a null parent because the adapter adds the view to the ViewPager itself in
        // instantiateItem; a view that already had a parent could not be added there.
        val viewBusiness = inflater.inflate(R.layout.layout_mortgage_business, null)
        val viewProvidentFund = inflater.inflate(R.layout.layout_mortgage_provident_fund, null)
        val viewCombination = inflater.inflate(R.layout.layout_mortgage_combination, null)

        // R.id.repayment_method_epbx: equal installments (等额本息), R.id.repayment_method_epbj: equal principal (等额本金)
        viewBusiness.findViewById<RadioGroup>(R.id.rb_way).setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                // Any other checked id, for example -1 when the group is cleared, matches no
                // branch and leaves the previous type in place.
                R.id.repayment_method_epbx -> businessRepayType = "等额本息"
                R.id.repayment_method_epbj -> businessRepayType = "等额本金"
            }
        }
        viewProvidentFund.findViewById<RadioGroup>(R.id.rb_way).setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.repayment_method_epbx -> providentRepayType = "等额本息"
                R.id.repayment_method_epbj -> providentRepayType = "等额本金"
            }
        }
        viewCombination.findViewById<RadioGroup>(R.id.rb_way).setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.repayment_method_epbx -> combinationRepayType = "等额本息"
                R.id.repayment_method_epbj -> combinationRepayType = "等额本金"
            }
        }

        // Validation order: required fields not empty, term not empty or "0", all fields valid
        // numbers, amount within 1 to 9999, term at most 30. For example amount "50", rate "4.9",
        // term "20" passes every step and launches; term "35" stops at the 30-year check.
        CalcBinder.bindCalcButton(viewBusiness.findViewById(R.id.bt_start_1), object : CalcBinder.CalcListener {
            override fun onCalculate() {
                if (viewBusiness.findViewById<EditText>(R.id.business_amount).text.toString().isEmpty()) {
                    Toast.makeText(this@MortgageActivity, "请输入贷款金额！", Toast.LENGTH_SHORT).show()
                } else if (viewBusiness.findViewById<EditText>(R.id.business_interest_rate).text.toString().isEmpty()) {
                    Toast.makeText(this@MortgageActivity, "请输入利率！", Toast.LENGTH_SHORT).show()
                } else {
                    val yearsStr = viewBusiness.findViewById<EditText>(R.id.business_year).text.toString()
                    if (yearsStr.isEmpty() || yearsStr == "0") {
                        Toast.makeText(this@MortgageActivity, "请输入贷款年限！", Toast.LENGTH_SHORT).show()
                    } else if (!InputValidator.isValidNumber(viewBusiness.findViewById<EditText>(R.id.business_amount).text.toString()) || !InputValidator.isValidNumber(viewBusiness.findViewById<EditText>(R.id.business_interest_rate).text.toString()) || !InputValidator.isValidNumber(viewBusiness.findViewById<EditText>(R.id.business_year).text.toString())) {
                        Toast.makeText(this@MortgageActivity, "输入的数字不合法！", Toast.LENGTH_SHORT).show()
                    } else if (viewBusiness.findViewById<EditText>(R.id.business_amount).text.toString().toDouble() > 9999.0) {
                        Toast.makeText(this@MortgageActivity, "贷款金额最高为9999w元！", Toast.LENGTH_SHORT).show()
                    } else if (viewBusiness.findViewById<EditText>(R.id.business_amount).text.toString().toDouble() < 1.0) {
                        Toast.makeText(this@MortgageActivity, "贷款金额最低为1w元！", Toast.LENGTH_SHORT).show()
                    } else if (yearsStr.toInt() > 30) {
                        Toast.makeText(this@MortgageActivity, "贷款期限最高为30年！", Toast.LENGTH_SHORT).show()
                    } else {
                        // Only the commercial fields and the term are given, so the business
                        // calculation leaves the fund amount and rate to LoanParams' defaults.
                        launchResult(LoanParams(
                            repayType = businessRepayType,
                            commercialAmount = viewBusiness.findViewById<EditText>(R.id.business_amount).text.toString(),
                            commercialRate = viewBusiness.findViewById<EditText>(R.id.business_interest_rate).text.toString(),
                            years = yearsStr,
                        ))
                    }
                }
            }
        })

        // Same chain as the business page, with a tighter amount ceiling of 100: "150" fails the
        // maximum check, "0.8" the minimum, "60" passes on to the term check.
        CalcBinder.bindCalcButton(viewProvidentFund.findViewById(R.id.bt_start_2), object : CalcBinder.CalcListener {
            override fun onCalculate() {
                if (viewProvidentFund.findViewById<EditText>(R.id.provident_amount).text.toString().isEmpty()) {
                    Toast.makeText(this@MortgageActivity, "请输入贷款金额！", Toast.LENGTH_SHORT).show()
                } else if (viewProvidentFund.findViewById<EditText>(R.id.provident_interest_rate).text.toString().isEmpty()) {
                    Toast.makeText(this@MortgageActivity, "请输入利率！", Toast.LENGTH_SHORT).show()
                } else {
                    val yearsStr = viewProvidentFund.findViewById<EditText>(R.id.provident_year).text.toString()
                    if (yearsStr.isEmpty() || yearsStr == "0") {
                        Toast.makeText(this@MortgageActivity, "请输入贷款年限！", Toast.LENGTH_SHORT).show()
                    } else if (!InputValidator.isValidNumber(viewProvidentFund.findViewById<EditText>(R.id.provident_amount).text.toString()) || !InputValidator.isValidNumber(viewProvidentFund.findViewById<EditText>(R.id.provident_interest_rate).text.toString()) || !InputValidator.isValidNumber(viewProvidentFund.findViewById<EditText>(R.id.provident_year).text.toString())) {
                        Toast.makeText(this@MortgageActivity, "输入的数字不合法！", Toast.LENGTH_SHORT).show()
                    } else if (viewProvidentFund.findViewById<EditText>(R.id.provident_amount).text.toString().toDouble() > 100.0) {
                        Toast.makeText(this@MortgageActivity, "公积金贷款金额最高为100w元！", Toast.LENGTH_SHORT).show()
                    } else if (viewProvidentFund.findViewById<EditText>(R.id.provident_amount).text.toString().toDouble() < 1.0) {
                        Toast.makeText(this@MortgageActivity, "公积金贷款金额最低为1w元！", Toast.LENGTH_SHORT).show()
                    } else if (viewProvidentFund.findViewById<EditText>(R.id.provident_year).text.toString().toInt() > 30) {
                        Toast.makeText(this@MortgageActivity, "贷款期限最高为30年！", Toast.LENGTH_SHORT).show()
                    } else {
                        // Only the fund fields and the term are given here, so the commercial
                        // amount and rate stay at their LoanParams defaults.
                        launchResult(LoanParams(
                            repayType = providentRepayType,
                            fundAmount = viewProvidentFund.findViewById<EditText>(R.id.provident_amount).text.toString(),
                            fundRate = viewProvidentFund.findViewById<EditText>(R.id.provident_interest_rate).text.toString(),
                            years = viewProvidentFund.findViewById<EditText>(R.id.provident_year).text.toString(),
                        ))
                    }
                }
            }
        })

        // The combination page needs four inputs plus a term. Its emptiness checks run in the
        // order commercial amount, commercial rate, fund amount, fund rate, so the toast always
        // names the first missing field.
        CalcBinder.bindCalcButton(viewCombination.findViewById(R.id.bt_start_3), object : CalcBinder.CalcListener {
            override fun onCalculate() {
                if (viewCombination.findViewById<EditText>(R.id.combination_business_amount).text.toString().isEmpty()) {
                    Toast.makeText(this@MortgageActivity, "请输入商业贷款金额！", Toast.LENGTH_SHORT).show()
                } else if (viewCombination.findViewById<EditText>(R.id.combination_business_interest_rate).text.toString().isEmpty()) {
                    Toast.makeText(this@MortgageActivity, "请输入商业贷款利率！", Toast.LENGTH_SHORT).show()
                } else if (viewCombination.findViewById<EditText>(R.id.combination_provident_amount).text.toString().isEmpty()) {
                    Toast.makeText(this@MortgageActivity, "请输入公积金贷款金额！", Toast.LENGTH_SHORT).show()
                } else if (viewCombination.findViewById<EditText>(R.id.combination_provident_interest_rate).text.toString().isEmpty()) {
                    Toast.makeText(this@MortgageActivity, "请输入公积金贷款利率！", Toast.LENGTH_SHORT).show()
                } else {
                    val yearsStr = viewCombination.findViewById<EditText>(R.id.combination_year).text.toString()
                    if (yearsStr.isEmpty() || yearsStr == "0") {
                        Toast.makeText(this@MortgageActivity, "请输入贷款年限！", Toast.LENGTH_SHORT).show()
                    } else if (!InputValidator.isValidNumber(viewCombination.findViewById<EditText>(R.id.combination_business_amount).text.toString()) || !InputValidator.isValidNumber(viewCombination.findViewById<EditText>(R.id.combination_business_interest_rate).text.toString()) || !InputValidator.isValidNumber(viewCombination.findViewById<EditText>(R.id.combination_provident_amount).text.toString()) || !InputValidator.isValidNumber(viewCombination.findViewById<EditText>(R.id.combination_provident_interest_rate).text.toString()) || !InputValidator.isValidNumber(viewCombination.findViewById<EditText>(R.id.combination_year).text.toString())) {
                        Toast.makeText(this@MortgageActivity, "输入的数字不合法！", Toast.LENGTH_SHORT).show()
                    } else if (viewCombination.findViewById<EditText>(R.id.combination_business_amount).text.toString().toDouble() > 9999.0) {
                        Toast.makeText(this@MortgageActivity, "商业贷款金额最高为9999w元！", Toast.LENGTH_SHORT).show()
                    } else if (viewCombination.findViewById<EditText>(R.id.combination_business_amount).text.toString().toDouble() < 1.0) {
                        Toast.makeText(this@MortgageActivity, "商业贷款金额最低为1w元！", Toast.LENGTH_SHORT).show()
                    } else if (viewCombination.findViewById<EditText>(R.id.combination_provident_amount).text.toString().toDouble() > 100.0) {
                        Toast.makeText(this@MortgageActivity, "公积金贷款金额最高为100w元！", Toast.LENGTH_SHORT).show()
                    } else if (viewCombination.findViewById<EditText>(R.id.combination_provident_amount).text.toString().toDouble() < 1.0) {
                        Toast.makeText(this@MortgageActivity, "公积金贷款金额最低为1w元！", Toast.LENGTH_SHORT).show()
                    } else if (viewCombination.findViewById<EditText>(R.id.combination_year).text.toString().toInt() > 30) {
                        Toast.makeText(this@MortgageActivity, "贷款期限最多30年！", Toast.LENGTH_SHORT).show()
                    } else {
                        // Combination is the only page that fills all four amount and rate fields,
                        // so LoanCalcHelper receives both loan parts with one shared term and one
                        // repayment type.
                        launchResult(LoanParams(
                            repayType = combinationRepayType,
                            commercialAmount = viewCombination.findViewById<EditText>(R.id.combination_business_amount).text.toString(),
                            commercialRate = viewCombination.findViewById<EditText>(R.id.combination_business_interest_rate).text.toString(),
                            fundAmount = viewCombination.findViewById<EditText>(R.id.combination_provident_amount).text.toString(),
                            fundRate = viewCombination.findViewById<EditText>(R.id.combination_provident_interest_rate).text.toString(),
                            years = viewCombination.findViewById<EditText>(R.id.combination_year).text.toString(),
                        ))
                    }
                }
            }
        })

        // The add order fixes page indices 0, 1 and 2, which the tab handlers and onPageSelected
        // rely on.
        pageViews.add(viewBusiness)
        pageViews.add(viewProvidentFund)
        pageViews.add(viewCombination)

        // The adapter never creates views; it only moves the stored pages in and out of the
        // container. Text typed on a page therefore survives swiping away and back, and the
        // listeners bound above stay attached.
        pagerAdapter = object : PagerAdapter() {
            override fun getCount(): Int = pageViews.size
            // instantiateItem returns the page view itself as the key object, so a view matches
            // its key only when they are the same object.
            override fun isViewFromObject(view: View, obj: Any): Boolean = view == obj
            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val view = pageViews[position]
                container.addView(view)
                return view
            }
            // Removes the stored view instead of the obj argument; both are the same view because
            // instantiateItem returned pageViews[position].
            override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
                container.removeView(pageViews[position])
            }
        }
        findViewById<ViewPager>(R.id.viewPager).adapter = pagerAdapter
        // Only page selection is handled; scroll progress and scroll state changes are ignored.
        findViewById<ViewPager>(R.id.viewPager).setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            // Reads currentItem from the pager rather than the position argument; both name the
            // newly selected page once the selection is reported.
            override fun onPageSelected(position: Int) {
                val currentItem = findViewById<ViewPager>(R.id.viewPager).currentItem
                // Clearing all three tabs first means only the selected one ends up highlighted,
                // whichever tab was active before.
                resetTabStyles()
                when (currentItem) {
                    0 -> {
                        findViewById<TextView>(R.id.mor_btn_business).setBackgroundResource(R.drawable.bg_tab_item_top); findViewById<TextView>(R.id.mor_btn_business).setTextColor(resources.getColor(R.color.colorPrimary))
                    }
                    1 -> {
                        findViewById<TextView>(R.id.mor_btn_provident_fund).setBackgroundResource(R.drawable.bg_tab_item_top); findViewById<TextView>(R.id.mor_btn_provident_fund).setTextColor(resources.getColor(R.color.colorPrimary))
                    }
                    2 -> {
                        findViewById<TextView>(R.id.mor_btn_combination).setBackgroundResource(R.drawable.bg_tab_item_top); findViewById<TextView>(R.id.mor_btn_combination).setTextColor(resources.getColor(R.color.colorPrimary))
                    }
                }
            }
            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    /**
     * Moves the pager back to the business page. The pager then reports the selection, and
     * onPageSelected re-highlights the business tab when this is a change of page.
     */
    override fun selectFirstPage() {
        findViewById<ViewPager>(R.id.viewPager).currentItem = 0
    }

    /**
     * The View parameter is unused; it lets the method serve as a click handler taking the clicked
     * view.
     */
    fun onBackClick(v: View) { finish() }

    /**
     * Setting currentItem triggers onPageSelected when the page changes, which also restyles the
     * tabs; the explicit styling after it additionally makes the label bold, which the swipe path
     * does not.
     */
    fun onBusinessTabClick(v: View) {
        findViewById<ViewPager>(R.id.viewPager).currentItem = 0
        // Must run before the highlighting below, because it resets background, colour and
        // typeface on all three tabs, this one included.
        resetTabStyles()
        findViewById<TextView>(R.id.mor_btn_business).setBackgroundResource(R.drawable.bg_tab_item_top)
        findViewById<TextView>(R.id.mor_btn_business).setTextColor(resources.getColor(R.color.colorPrimary))
        findViewById<TextView>(R.id.mor_btn_business).setTypeface(null, Typeface.BOLD)
    }

    fun onProvidentTabClick(v: View) {
        findViewById<ViewPager>(R.id.viewPager).currentItem = 1
        resetTabStyles()
        findViewById<TextView>(R.id.mor_btn_provident_fund).setBackgroundResource(R.drawable.bg_tab_item_top)
        findViewById<TextView>(R.id.mor_btn_provident_fund).setTextColor(resources.getColor(R.color.colorPrimary))
        findViewById<TextView>(R.id.mor_btn_provident_fund).setTypeface(null, Typeface.BOLD)
    }

    fun onCombinationTabClick(v: View) {
        findViewById<ViewPager>(R.id.viewPager).currentItem = 2
        resetTabStyles()
        findViewById<TextView>(R.id.mor_btn_combination).setBackgroundResource(R.drawable.bg_tab_item_top)
        findViewById<TextView>(R.id.mor_btn_combination).setTextColor(resources.getColor(R.color.colorPrimary))
        findViewById<TextView>(R.id.mor_btn_combination).setTypeface(null, Typeface.BOLD)
    }

    /**
     * Sole route from the three calculate buttons to LoanCalcHelper, reached only after a page's
     * validation chain has passed.
     */
    private fun launchResult(params: LoanParams) { LoanCalcHelper.calculate(this, params) }

    /**
     * Restores every tab to its unselected look: selected flag off, the tab_normal colour, normal
     * typeface and no background. Callers then restyle just the active tab.
     */
    private fun resetTabStyles() {
        findViewById<TextView>(R.id.mor_btn_business).isSelected = false
        findViewById<TextView>(R.id.mor_btn_provident_fund).isSelected = false
        findViewById<TextView>(R.id.mor_btn_combination).isSelected = false
        findViewById<TextView>(R.id.mor_btn_business).setTextColor(resources.getColor(R.color.tab_normal))
        findViewById<TextView>(R.id.mor_btn_provident_fund).setTextColor(resources.getColor(R.color.tab_normal))
        findViewById<TextView>(R.id.mor_btn_combination).setTextColor(resources.getColor(R.color.tab_normal))
        findViewById<TextView>(R.id.mor_btn_business).setTypeface(null, Typeface.NORMAL)
        findViewById<TextView>(R.id.mor_btn_provident_fund).setTypeface(null, Typeface.NORMAL)
        findViewById<TextView>(R.id.mor_btn_combination).setTypeface(null, Typeface.NORMAL)
        // Resource id 0 clears the background drawable instead of loading one, removing the
        // bg_tab_item_top highlight.
        findViewById<TextView>(R.id.mor_btn_business).setBackgroundResource(0)
        findViewById<TextView>(R.id.mor_btn_provident_fund).setBackgroundResource(0)
        findViewById<TextView>(R.id.mor_btn_combination).setBackgroundResource(0)
    }
}
