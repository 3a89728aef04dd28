package app.model.invoice;

/**
 * Reply to the agent's reports request (GetAgentNewReports): the agent's user name, full name
 * and report lines, in the shape of InvoiceResponse, which the report callbacks read.
 */
public class AgentReportsResponse extends InvoiceResponse {
}
