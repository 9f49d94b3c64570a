// Stand-in for Play Billing ProductDetails under its second name (renamed billing.QueryResult).
package billing;

public class QueryResult {
}
