//** Stand-in for SOPC Builder's sopc_master.
package sopc_ptf;

import java.util.Properties;

public class sopc_master extends sopc_interface {
   public sopc_master( sopc_module parent_module, Properties sbi ) { super( parent_module, sbi ); }
}
