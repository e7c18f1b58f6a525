package app.loan.model.bean

/** The mortgage fragment's name for a loan as typed (see app.data.core.loan.LoanParams). */
class LoanRequest(
    val type: String,
    val businessAmount: String = "",
    val businessRate: String = "",
    val providentAmount: String = "",
    val providentRate: String = "",
    val year: String,
)
