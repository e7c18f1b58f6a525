/*
 * Builds a loan summary and shows it in an AlertDialog with one button. Amounts are in units of
 * 10,000 and rates are yearly percentages. Each part of the loan goes through repay, and the
 * first-month payments and totals are added together.
 */
package com.bridenia.calculator.ui

import android.app.Activity
import android.app.AlertDialog
import app.data.core.loan.LoanParams
import app.loan.model.bean.LoanRequest
import kotlin.math.pow
import kotlin.math.roundToInt

/** Computes a loan's repayments (等额本息 or 等额本金; a combination loan adds its two parts) and shows them. */
object LoanCalcHelper {
    /**
     * Passes the request's fields on in order: type, the two amounts and rates, then the year.
     */
    fun openResult(activity: Activity, r: LoanRequest) = calculate(activity,
        LoanParams(r.type, r.businessAmount, r.businessRate, r.providentAmount, r.providentRate, r.year))

    fun calculate(activity: Activity, p: LoanParams) {
        // Years may be fractional: 30 gives 360 months and 2.5 gives 30.
        val months = (p.years.toDouble() * 12).roundToInt()
        val equalPrincipal = p.repayType == "等额本金"
        var first = 0.0
        var total = 0.0
        var amount = 0.0
        // Each part is either the commercial part or the fund part; a combination loan has both,
        // and the results add up.
        for ((a, rate) in listOf(p.commercialAmount to p.commercialRate, p.fundAmount to p.fundRate)) {
            // A part with an empty amount adds nothing, so a loan of only one kind works. If both
            // are empty, every figure is 0.
            if (a.isEmpty()) continue
            // Converts 120 to 1,200,000 and a rate of 4.8 to a monthly 0.004.
            val part = repay(a.toDouble() * 10000, rate.toDouble() / 1200, months, equalPrincipal)
            first += part[0]; total += part[1]; amount += a.toDouble() * 10000
        }
        // The interest is the total repaid minus the principal of the parts taken in, with every
        // money figure rounded to two decimals.
        val message = "${if (equalPrincipal) "首月月供" else "每月月供"}：${"%.2f".format(first)}元\n" +
            "总利息：${"%.2f".format(total - amount)}元\n还款总额：${"%.2f".format(total)}元\n还款月数：$months"
        AlertDialog.Builder(activity).setTitle(p.repayType).setMessage(message).setPositiveButton("确定", null).show()
    }

    /** The first month's payment and the total repayment of one loan (monthly rate [r], [n] months). */
    private fun repay(amount: Double, r: Double, n: Int, equalPrincipal: Boolean): DoubleArray = when {
        // With principal paid off evenly, the first month pays the principal share plus the full
        // month's interest, and interest falls linearly after that. For example, 1,200,000 at
        // r=0.004 over 360 months gives 3333.33+4800=8133.33, and a total of
        // 1,200,000+4800×361/2=2,066,400.
        equalPrincipal -> doubleArrayOf(amount / n + amount * r, amount + amount * r * (n + 1) / 2)
        // At zero rate, the annuity formula below would be 0/0, so the amount is simply split
        // evenly. Otherwise the payment is fixed: 10,000 at r=0.01 for 2 months pays 5075.12 a
        // month, 10150.25 in all.
        r == 0.0 -> doubleArrayOf(amount / n, amount)
        else -> (amount * r * (1 + r).pow(n) / ((1 + r).pow(n) - 1)).let { doubleArrayOf(it, it * n) }
    }
}
