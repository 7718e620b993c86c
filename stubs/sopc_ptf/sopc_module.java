//** Stand-in for SOPC Builder's sopc_module.
package sopc_ptf;

import java.util.Properties;

public class sopc_module {
   String m_class_name;
   String m_clock_source;
   String m_settings_summary;
   Properties m_wsa = new Properties();

   public sopc_module( String class_name ) { m_class_name = class_name; }

   public String get_sopc_class_name() { return( m_class_name ); }
   public String get_clock_source() { return( m_clock_source ); }
   public void set_clock_source( String clock_source ) { m_clock_source = clock_source; }
   public String get_settings_summary() { return( m_settings_summary ); }
   public void set_settings_summary( String summary ) { m_settings_summary = summary; }
   public Properties get_wsa_assignments() { return( m_wsa ); }
   public void set_wsa_assignment( String name, String value ) { m_wsa.setProperty( name, value ); }
}
