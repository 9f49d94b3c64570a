// Stand-in for Play Billing BillingFlowParams under its second name (renamed billing.FlowParams).
package billing;

public class FlowParams {
}
