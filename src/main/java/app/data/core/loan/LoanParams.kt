package app.data.core.loan

/** A loan as typed on a mortgage page: amounts in 10,000 yuan, yearly rates in %, the term in years. */
class LoanParams(
    val repayType: String,
    val commercialAmount: String = "",
    val commercialRate: String = "",
    val fundAmount: String = "",
    val fundRate: String = "",
    val years: String,
)
