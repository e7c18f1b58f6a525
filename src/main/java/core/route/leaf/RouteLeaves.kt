package core.route.leaf

/** Payloads held by app.cache.model's router and table nodes; nothing calls into them. */
interface RouteLeafA

interface TableStep

interface TableJoin

interface TableLeaf
