//** Stand-in for SOPC Builder's sopc_slave.
package sopc_ptf;

import java.util.Properties;

public class sopc_slave extends sopc_interface {
   public sopc_slave( sopc_module parent_module, Properties sbi ) { super( parent_module, sbi ); }

   public boolean is_dynamic_alignment() { return( get_sbi_assignment( "Dynamic_Alignment", "0" ).equals( "1" ) ); }
   public String get_clock_source() { return( get_sbi_assignment( "Clock_Source", "" ) ); }
}
