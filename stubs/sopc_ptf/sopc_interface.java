//** Stand-in for SOPC Builder's master and slave: a port's settings are one table of SBI assignments.
package sopc_ptf;

import java.util.Properties;

public class sopc_interface {
   sopc_module m_parent_module;
   Properties m_sbi;

   public sopc_interface( sopc_module parent_module, Properties sbi ) { m_parent_module = parent_module; m_sbi = sbi; }

   public sopc_module get_parent_module() { return( m_parent_module ); }
   public String get_sbi_assignment( String name, String default_value ) { return( m_sbi.getProperty( name, default_value ) ); }
   public void set_sbi_assignment( String name, String value ) { m_sbi.setProperty( name, value ); }

   public String get_bus_type() { return( get_sbi_assignment( "Bus_Type", "" ) ); }
   public int get_data_width() { return( Integer.parseInt( get_sbi_assignment( "Data_Width", "32" ) ) ); }
   public boolean get_interleave_bursts() { return( get_sbi_assignment( "Interleave_Bursts", "0" ).equals( "1" ) ); }
   public int get_maximum_burst_count() { return( Integer.parseInt( get_sbi_assignment( "Maximum_Burst_Count", "1" ) ) ); }
   public void set_maximum_burst_count( int count ) { set_sbi_assignment( "Maximum_Burst_Count", Integer.toString( count ) ); }
}
