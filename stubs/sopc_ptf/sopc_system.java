//** Stand-in for SOPC Builder's sopc_system, which BurstAdapter only passes on.
package sopc_ptf;

public class sopc_system {
}
