package u30c6u305bu306au306au30c6u307bu305b.u307bu306au307bu305bu306au305bu307bu305b.u30c6u30c6u306au306au305bu30c6

/** The `function` field types of app.cache.model's combined streams; nothing calls into them. */
interface u305bu305bu306au306a

interface u307bu306au307bu30c6u30c6u305bu30c6u307bu306au306a

interface u307bu306au306au305bu305b
