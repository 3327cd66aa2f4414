/*
 * Compares the means of two independent populations from summary figures, optionally with the raw
 * samples. Each constructor first tests equality of variances: the summary-only one uses a
 * variance-ratio F test, and the raw-data one uses Levene's test on absolute deviations. Both then
 * compute the mean difference, pooled and unpooled standard errors, and for each case a confidence
 * interval and a t statistic. Results sit in fields; the p-value getters evaluate them against the
 * Student distributions built during construction.
 */
package melnoza.calculos;

import java.util.ArrayList;

import probabilidades.calculos.SnedecorCalculos;
import probabilidades.calculos.StudentCalculos;

/**Clase para contraste de medias de dos poblaciones independientes*/
public class IPDosPoblacionesMediasIndependientesCalculos {
    
    /*Atributos*/
    private double x1[]=null;
    /**
     * Stays null with the summary-only constructor, so metodoLevene, which reads the array
     * lengths, is called only by the constructor that fills them.
     */
    private double x2[]=null;
    private final double m1;
    private final double s1;
    private final double n1;
    private final double m2;
    private final double s2;
    private final double n2;
    private final double IC;
    /**
     * Upper quantile probability for a two-sided interval: a confidence percent of 95 gives
     * (100+95)/200 = 0.975.
     */
    private final double y;
    
    /**
     * Only the raw-data constructor fills the Levene results, and only the summary-only one fills
     * the F-test results; the other group keeps its default of zero.
     */
    private double W;
    private double pvalLev;
    private int glnum_Lev;
    private int glden_Lev;
    
    private double F;
    private double pvalF;
    private int glnum_F;
    private int glden_F;
    
    private double dmed;
    
    private double dmed1I;
    private double dmed1S;
    private int glmed1;
    
    private double dmed2I;
    private double dmed2S;
    private double glmed2;
    
    private double s;
    private double ee1;
    private double ee2;
    
    private double testmed1;
    private double testmed2;
    
    private StudentCalculos tstudent1;
    private StudentCalculos tstudent2;
    

/*Constructores*/
    //Se recibe el vector de datos directamente 
    
    public IPDosPoblacionesMediasIndependientesCalculos(ArrayList<Double> datos){
        //Gestionamos los datos
        this.m1=datos.get(0);
        // The list holds, at indices 0 to 6, the two means, the two standard deviations, the two
        // sizes and the confidence percent; the sizes are cast to int wherever degrees of freedom
        // are formed.
        this.m2=datos.get(1);
        this.s1=datos.get(2);
        this.s2=datos.get(3);
        this.n1=datos.get(4);
        this.n2=datos.get(5);
        this.IC=datos.get(6);
        this.y=((100+IC)/200);
        // Order matters: s() must run before EE1, diferenciaMedias before the interval and test
        // methods, and each preproc step before its interval method, because later steps read
        // fields and distributions set by earlier ones.
        metodoF();
        diferenciaMedias();
        s();
        EE1();
        EE2();
        preproc_MediasVarianzasIguales();
        intervaloConfianzaMediasVarianzasIguales();
        comparacionMediasVarianzasIguales();
        preproc_MediasVarianzasDesiguales();
        intervaloConfianzaMediasVarianzasDesiguales();
        comparacionMediasVarianzasDesiguales();
        
    }
    
    /**
     * Levene uses the copied arrays, but the means, deviations and sizes still come from the
     * summary list; the Z group means use the array lengths, while weighting and degrees of
     * freedom use n1 and n2.
     */
    public IPDosPoblacionesMediasIndependientesCalculos(ArrayList<Double> datos1, ArrayList<Double> datos2, ArrayList<Double> datos){
        //Asigno los datos 
        this.x1 = new double[datos1.size()];
        for(int i=0;i<datos1.size();i++){
            x1[i] = datos1.get(i);
        }
        this.x2 = new double[datos2.size()];
        for(int i=0;i<datos2.size();i++){
            x2[i] = datos2.get(i);
        }

        //Gestionamos los datos
        this.m1=datos.get(0);
        this.m2=datos.get(1);
        this.s1=datos.get(2);
        this.s2=datos.get(3);
        this.n1=datos.get(4);
        this.n2=datos.get(5);
        this.IC=datos.get(6);
        this.y=((100+IC)/200);
        metodoLevene();
        diferenciaMedias();
        s();
        EE1();
        EE2();
        preproc_MediasVarianzasIguales();
        intervaloConfianzaMediasVarianzasIguales();
        comparacionMediasVarianzasIguales();
        preproc_MediasVarianzasDesiguales();
        intervaloConfianzaMediasVarianzasDesiguales();
        comparacionMediasVarianzasDesiguales();
        
    }
    
        
/*Algoritmo de diferencia de medias*/
        
            private void diferenciaMedias(){
                this.dmed = m1-m2;
            }
    
/*Varianzas iguales*/
           
                /*Contrastes de igualdad de varianzas*/
        
                //Método de Levene. Contraste con F.
                private void metodoLevene(){
                    //Calculamos las Z_ij
                    double Z1[] = new double[x1.length];
                    double Z2[] = new double[x2.length];
                    for(int it=0;it<x1.length;it++){
                        // Each deviation is taken from the group mean given in the summary list,
                        // not recomputed from the array.
                        Z1[it]=Math.abs(x1[it]-m1);
                    }
                    for(int it=0;it<x2.length;it++){
                        Z2[it]=Math.abs(x2[it]-m2);
                    }
                    //Calculamos las medias de Z en cada grupo
                    double Z1hat = mean(Z1);
                    double Z2hat = mean(Z2);
                    //Zhat
                    double Zhat = (n1*Z1hat + n2*Z2hat)/(n1+n2);
                    //W
                    W = (((n1+n2-2.0) * (n1*Math.pow(Z1hat-Zhat,2.0) + n2*Math.pow(Z2hat-Zhat,2.0))) / ((n1-1.0)*var(Z1)+(n2-1.0)*var(Z2)));
                    //gl_num gl_den
                    glnum_Lev=1;
                    glden_Lev=(int)n1+(int)n2-2;
                    //p-valor -> variable pvalLev
                    SnedecorCalculos fdist = new SnedecorCalculos(glnum_Lev,glden_Lev);
                    // Upper tail of F: a larger W means more unequal spread and a smaller p-value,
                    // which is clamped at zero.
                    pvalLev = 1-fdist.getF(W);
                    if(pvalLev<0.0){
                        pvalLev=0.0;
                    }
                }

                /*Método F test*/
                private void metodoF(){
                    //Calculamos F
                    double num=Math.max(this.s1,this.s2);
                    double den=Math.min(this.s1,this.s2);
                    num=num*num;
                    den=den*den;
                    F=num/den;
                    //Calculamos gl_num y gl_den
                    if(Math.max(this.s1, this.s2)==this.s1){ //la de num es s1
                        glnum_F=(int)this.n1-1;
                        glden_F=(int)this.n2-1;
                    }else{
                        glnum_F=(int)this.n2-1;
                        glden_F=(int)this.n1-1;
                    }
                    //p-valor pvalF
                    SnedecorCalculos fdist = new SnedecorCalculos(glnum_F,glden_F); /*Distribución F: probabilidades de Snedecor.*/
                    // The upper tail is doubled for a two-sided test, because the ratio already
                    // puts the larger variance on top.
                    pvalF = 2*(1-fdist.getF(F));
                    if(pvalF<0.0){
                        pvalF=0.0;
                    }
                }

            //this.s (desviación típica combinada)
            private void s(){
                // Pooled deviation sqrt(((n1-1)s1²+(n2-1)s2²)/(n1+n2-2)); for s1=3, s2=2 and
                // n1=n2=10 it is sqrt(117/18) ≈ 2.55.
                this.s=Math.sqrt((n1-1.0)*Math.pow(s1,2.0)+((n2-1.0)*Math.pow(s2,2.0)))/Math.sqrt(n1+n2-2.0);
            }

            //this.ee1 (error estándar)
            private void EE1(){
                // Continuing the example, 2.55·sqrt(0.2) ≈ 1.14.
                this.ee1=this.s*Math.sqrt((1.0/n1)+(1.0/n2));
            }

            //this.ee2 (error estándar con varianzas desiguales)
            private void EE2(){
                // With the same figures, sqrt(0.9+0.4) ≈ 1.14, equal to ee1 because the sizes
                // match.
                this.ee2 = Math.sqrt(((Math.pow(s1,2.0))/n1)+((Math.pow(s2,2.0))/n2));
            }

            //glmed1 = n1+n2-2 grados de libertad --> t-student
            private void preproc_MediasVarianzasIguales(){
                this.glmed1=(int)this.n1+(int)n2-2;
                tstudent1=new StudentCalculos(glmed1);
            }
            //dmed1I
            //dmed1S
            private void intervaloConfianzaMediasVarianzasIguales(){
                // The half-width is the Student quantile at y times the standard error, centred on
                // the mean difference.
                double tmp = tstudent1.getInversaF(y)*this.ee1;
                this.dmed1I=this.dmed-tmp;
                this.dmed1S=this.dmed+tmp;
            }
            //testmed1
            private void comparacionMediasVarianzasIguales(){
                // t statistic for a zero difference in means; it is infinite or NaN when ee1 is
                // zero.
                this.testmed1=this.dmed/this.ee1;
            }

        
/*Varianzas desiguales*/
            private void preproc_MediasVarianzasDesiguales(){
                double k1 = Math.pow(this.s1,2.0)/this.n1;
                double k2 = Math.pow(this.s2,2.0)/this.n2;
                // Welch–Satterthwaite degrees of freedom; with k1=0.9 and k2=0.4 this gives
                // 1.69/0.1078 ≈ 15.7, and Math.round passes 16 to the distribution while glmed2
                // keeps the fraction.
                this.glmed2=Math.pow(k1+k2,2.0)/(Math.pow(k1,2.0)/(n1-1) + Math.pow(k2,2.0)/(n2-1));
                this.tstudent2=new StudentCalculos(Math.round(this.glmed2));
            }
            //dmed2I
            //dmed2S
            private void intervaloConfianzaMediasVarianzasDesiguales(){
                double tmp = tstudent2.getInversaF(y)*this.ee2;
                this.dmed2I=this.dmed-tmp;
                this.dmed2S=this.dmed+tmp;

            }
            //testmed2
            private void comparacionMediasVarianzasDesiguales(){
                this.testmed2=this.dmed/this.ee2;
            }
            
            
/*Getters*/

    public double get_DiferenciaMedias(){
        return this.dmed;
    }
    
    //Levene
    public double get_PruebaLevene(){
        return this.W;
    }
    
    //Levene
    public int[] get_GradosLibertadLevene(){
        int[] res = new int[2];
        res[0]=glnum_Lev;
        res[1]=glden_Lev;
        return res; 
    }
    
    //Levene
    public double get_PvalLevene(){
        if(pvalLev<0.0){
            pvalLev=0.0;
        }
        return this.pvalLev;
    }
    
    //F
    public double get_PruebaF(){
        return this.F;
    }
    
    //F
     public int[] get_GradosLibertadF(){
        int[] res = new int[2];
        res[0]=glnum_F;
        res[1]=glden_F;
        return res;
    }
    
    //F
    public double get_PvalF(){
        if(pvalF<0.0){
            pvalF=0.0;
        }
        return this.pvalF;
    }
    
    //Medias mismas varianzas
     public int get_GlMediasIguales(){
        return glmed1;
    }
    
    //Medias mismas varianzas
    public double[] get_IntervaloConfianzaMediasVarianzasIguales(){
        double[] res = new double[2];
        res[0]=dmed1I;
        res[1]=dmed1S;
        return res;
    }
    
    //Medias mismas varianzas
    public double get_StudentTestMediasVarianzasIguales(){
        return this.testmed1;
    }
    
    //Medias varianzas distintas
     public double get_GlMediasDesiguales(){
        return glmed2;
    }
    
    //Medias varianzas distintas
    public double[] get_IntervaloConfianzaMediasVarianzasDesiguales(){
        double[] res = new double[2];
        res[0]=dmed2I;
        res[1]=dmed2S;
        return res;
    }
    
    //Medias varianzas distintas
    public double get_StudentTestMediasVarianzasDesiguales(){
        return this.testmed2;
    }
    
    //P-VALORES MEDIAS VARIANZAS IGUALES //
    public double get_PvalBilateralMediasVarianzasIguales(){
        // Twice the lower tail at -|t|, which relies on the symmetry of the Student distribution,
        // so t and -t give the same p-value.
        double pv = 2*tstudent1.getF(-Math.abs(this.testmed1));
        if(pv<0.0){
            pv=0.0;
        }
        return pv;
    }
    
    public double get_PvalLateralIzquierdoMediasVarianzasIguales(){
        // One-sided p-value for the first mean being smaller; the right-tailed getter covers the
        // first mean being larger.
        double pv = tstudent1.getF(testmed1);
        if(pv<0.0){
            pv=0.0;
        }
        return pv;
    }
    
    public double get_PvalLateralDerechoMediasVarianzasIguales(){
        double pv = 1-tstudent1.getF(testmed1);
        if(pv<0.0){
            pv=0.0;
        }
        return pv;
    }
    
    //P-VALORES MEDIAS VARIANZAS DESIGUALES //
    public double get_PvalBilateralMediasVarianzasDesiguales(){
        // Same tail rules as the equal-variance case, but against the distribution with rounded
        // Welch degrees of freedom.
        double pv = 2*tstudent2.getF(-Math.abs(testmed2));
        if(pv<0.0){
            pv=0.0;
        }
        return pv;
    }
    
    public double get_PvalLateralIzquierdoMediasVarianzasDesiguales(){
        double pv = tstudent2.getF(this.testmed2);
        if(pv<0.0){
            pv=0.0;
        }
        return pv;
    }
    
    public double get_PvalLateralDerechoMediasVarianzasDesiguales(){
        double pv = 1-tstudent2.getF(this.testmed2);
        if(pv<0.0){
            pv=0.0;
        }
        return pv;
    }
    
    
    //Funciones de cálculo para Levene
    
    private double mean(double[] vec){
        double res=0.0;
        for(int i=0; i<vec.length;i++){
            res=res+vec[i];
        }
        // An empty array divides 0 by 0 and gives NaN.
        res=res/vec.length;
        return res;
    }
    
    
     private double mean2(double[] vec){
        double res=0.0;
        for(int i=0; i<vec.length;i++){
            res=res+Math.pow(vec[i],2.0);
        }
        res=res/vec.length;
        return res;
    }
    
    private double var(double[] vec){
        double media = mean(vec);
        double media2 = mean2(vec);
        // n/(n-1)·(mean of squares − squared mean) is the sample variance with divisor n-1; for
        // {1,3} it is 2·(5−4) = 2.
        return ((double)vec.length/(vec.length-1))*(media2-Math.pow(media,2.0));
    }
    
}
