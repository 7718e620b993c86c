/*
 * Reads a master port and a slave port from two property files, builds interface objects for them
 * and asks BurstAdapter whether an alvevo adapter must sit between them. When one is returned, the
 * adapter's own slave and master ports are filled into two tables that the caller supplies, and
 * main prints them with the adapter's clock, summary and WSA assignments.
 */
package alvevo;

import java.io.FileReader;
import java.io.Reader;
import java.util.Properties;

import sopc_library.sopc_class;

import sopc_ptf.*;

//** Does SOPC Builder's part for one connection
public class Connect {
   //** A port: "class" names its module's class, the other keys are its SBI assignments
   static Properties
   read( Reader reader ) throws Exception
   {
      Properties sbi = new Properties();
      sbi.load( reader );
      return( sbi );
   }

   //** Wires an alvevo adapter in where one is needed
   static sopc_module
   connect( Properties master_sbi, Properties slave_sbi, Properties slave_port, Properties master_port )
   {
      // remove takes "class" out of the caller's table, so it names the module but is never read
      // as an SBI assignment; a table without it gives a null class name.
      sopc_master master = new sopc_master( new sopc_module( (String) master_sbi.remove( "class" ) ), master_sbi );
      sopc_slave slave = new sopc_slave( new sopc_module( (String) slave_sbi.remove( "class" ) ), slave_sbi );
      BurstAdapter burst_adapter = new BurstAdapter();
      sopc_module adapter = burst_adapter.get_adapter_if_needed( new sopc_system(), master, slave, new sopc_class( "alvevo" ) );
      // Null means no adapter is needed, and the two port tables are left as the caller passed
      // them.
      if( adapter != null )
         burst_adapter.propagate_interface_assignments( master,
            new sopc_slave( adapter, slave_port ), new sopc_master( adapter, master_port ), slave );
      return( adapter );
   }

   public static void
   main( String[] args ) throws Exception
   {
      Properties slave_port = new Properties();
      Properties master_port = new Properties();
      // args[0] holds the master's settings, args[1] the slave's; both port tables start empty so
      // they show only what propagation writes.
      sopc_module adapter = connect( read( new FileReader( args[ 0 ] ) ), read( new FileReader( args[ 1 ] ) ), slave_port, master_port );
      if( adapter == null )
         System.out.println( "no adapter needed" );
      else
         System.out.println( adapter.get_sopc_class_name() + " on clock " + adapter.get_clock_source() + "\n"
            + adapter.get_settings_summary() + "\nWSA: " + adapter.get_wsa_assignments()
            + "\nslave port: " + slave_port + "\nmaster port: " + master_port );
   }
}
